/*
 * On a resend click, restarts the shared countdown, disables the resend button until the timer's
 * onFinish re-enables it, and asks the fragment's controller for a new SMS code.
 */
package cn.torvarex.scene.password;

import android.os.CountDownTimer;
import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final SetPasswordFragment fragment;

    private final CountDownTimer timer;

    ResendClickListener(SetPasswordFragment fragment, CountDownTimer timer){
        this.fragment = fragment;
        this.timer=timer;
    }
    @Override
    public void onClick(View v) {
        timer.start();
        fragment.resendButton.setEnabled(false);
        fragment.presenter2.requestSmsCode(fragment.mobile);

    }
}
