/*
 * Starts the lockout: clears and disables the pattern view, then runs a countdown.
 */
package cn.torvarex.locksceen;

class LockoutRunnable implements Runnable {
	final LockScreenFragment owner;

	LockoutRunnable(LockScreenFragment l) {
		owner = l;
	}

	public void run() {

		owner.patternView.clearPattern();
		owner.patternView.setEnabled(false);

		// Runs 30001 ms with 1000 ms ticks and is stored so onDetach can cancel it.
		owner.lockoutTimer = new LockoutCountDownTimer(this, 30001L, 1000L).start();
	}
}
