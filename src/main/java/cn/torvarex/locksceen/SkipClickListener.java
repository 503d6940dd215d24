/*
 * Skip-link handler: in setup mode it first clears and saves the auto-lock flag, then calls
 * backToHome.
 */
package cn.torvarex.locksceen;

import android.view.View;

/**
 * Skip screen lock.
 */
class SkipClickListener implements View.OnClickListener
{
  final LockScreenFragment owner;
  
  SkipClickListener(LockScreenFragment l) {
    owner = l;
  }
  
  @Override
  public void onClick(final View v)
  {
    owner.disableExitMode();
    owner.backToHome();
  }
}
