/*
 * Clears the pattern view; applyStage schedules it 2000 ms after an error stage.
 */
package cn.torvarex.locksceen;

class ResetPatternRunnable implements Runnable {
	final LockScreenFragment owner;

	ResetPatternRunnable(LockScreenFragment l) {
		owner = l;
	}

	public void run() {
		owner.patternView.clearPattern();
	}
}
