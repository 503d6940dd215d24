/*
 * Countdown for the resend button: each tick shows the remaining whole seconds, e.g. 59400 ms
 * shows 59, and onFinish restores the plain label and re-enables the button.
 */
package cn.torvarex.scene.password;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
    final SetPasswordFragment fragment;

    ResendCountDownTimer(SetPasswordFragment fragment,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.resendButton.setText("重发");
        fragment.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.resendButton.setText("重发(" + millisUntilFinished / 1000 + ')');
    }
}
