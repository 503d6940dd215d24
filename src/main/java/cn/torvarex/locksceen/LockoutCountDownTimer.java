/*
 * Drives the lockout countdown text and re-enables the pattern view when the countdown ends.
 */
package cn.torvarex.locksceen;

import android.os.CountDownTimer;

class LockoutCountDownTimer extends CountDownTimer {
	final LockoutRunnable owner;

	LockoutCountDownTimer(LockoutRunnable l, long param1, long param2) {
		super(param1, param2);
		owner = l;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// At 30001 ms left this gives 30 - 1 = 29; below 2000 ms it is 0 or less, so the prompt
		// returns in white.
		final int secondsRemaining = (int) (millisUntilFinished / 1000) - 1;
		if (secondsRemaining > 0) {
			owner.owner.messageView.setText(secondsRemaining + " 秒后重试");
		} else {
			owner.owner.messageView.setText("请绘制手势密码");
			owner.owner.messageView.setTextColor(0xffffffff);
		}
	}

	@Override
	public void onFinish() {
		// Resetting errorCount gives the user five fresh attempts.
		owner.owner.patternView.setEnabled(true);
		owner.owner.errorCount = 0;
	}
}
