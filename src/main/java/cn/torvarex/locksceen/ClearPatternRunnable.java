/*
 * Clears the owning fragment's pattern view; PatternVerifyListener posts it with a 2000 ms delay.
 */
package cn.torvarex.locksceen;

class ClearPatternRunnable implements Runnable {
	final LockScreenFragment owner;

	ClearPatternRunnable(LockScreenFragment l) {
		owner = l;
	}

	public void run() {
		owner.patternView.clearPattern();
	}
};
