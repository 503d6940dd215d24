/*
 * Click handler that forwards every click to the fragment's openForgotPasswordScreen, which opens
 * InputPasswordFragment carrying the user's mobile number.
 */
package cn.torvarex.locksceen;

import android.view.View;

/**
 * Forgot password event listener.
 */
class ForgotPasswordClickListener implements View.OnClickListener
{
  final LockScreenFragment owner;
  
  ForgotPasswordClickListener(LockScreenFragment l) {
    owner = l;
  }
  
  @Override
  public void onClick(final View v)
  {
    owner.openForgotPasswordScreen();
  }
}
