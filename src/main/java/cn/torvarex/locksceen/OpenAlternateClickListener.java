/*
 * Click handler for the alternative-login link; it calls ensureHandler, which opens LoginFragment
 * through the navigator with request code 4.
 */
package cn.torvarex.locksceen;

import android.view.View;

/**
 * Opens the alternative login screen.
 */
class OpenAlternateClickListener implements View.OnClickListener
{
  final LockScreenFragment owner;
  
  OpenAlternateClickListener(LockScreenFragment l) {
    owner = l;
  }
  
  @Override
  public void onClick(final View v)
  {
    owner.ensureHandler();
  }
}
