/*
 * Checks patterns drawn in verify mode against the stored lock items and counts failures. A match
 * shows Correct and calls backToHome. A miss of four or more cells raises errorCount and shows the
 * remaining tries, and at five it posts the lockout; any other miss schedules a clear after 2000
 * ms.
 */
package cn.torvarex.locksceen;

import cn.torvarex.framework.UMApp;

import java.util.List;

class PatternVerifyListener implements PatternListener {
	final LockScreenFragment owner;

	PatternVerifyListener(LockScreenFragment l) {
		owner = l;
	}

	@Override
	public void onPatternDetected(List pattern) {
		if (pattern != null) {
			if (UMApp.getInstance().checkLockItems(pattern)) {
				owner.patternView.setDisplayMode(DisplayMode.Correct);
				owner.backToHome();
			} else {
				owner.patternView.setDisplayMode(DisplayMode.Wrong);

				// Patterns under four cells only show a toast and do not count as an error.
				if (pattern.size() >= 4) {
					++owner.errorCount;

					// For example, the fourth counted miss leaves 1; the fifth leaves 0 and adds a
					// toast.
					final int retry = 5 - owner.errorCount;
					if (retry >= 0) {
						if (retry == 0) {
							UMApp.getInstance().showToast("您已5次输错密码，请30秒后再试");
						}
						owner.messageView.setText("密码错误，还可以再输入" + retry + "次");
						owner.messageView.setTextColor(android.graphics.Color.RED);
						owner.messageView.startAnimation(owner.shakeAnimation);
					}
				} else {
					UMApp.getInstance().showToast("输入长度不够，请重试");
				}
				if (owner.errorCount >= 5) {
					// 输错次数过多，锁定
					owner.getHandler().postDelayed(owner.lockoutRunnable, 2000);
				} else {
					// Below five errors the drawing is wiped after 2000 ms, unless onPatternStart
					// cancels the clear first.
					owner.patternView.postDelayed(owner.clearPatternRunnable,
							2000);

				}
			}
		}
	}

	@Override
	public void onPatternStart() {
		// Cancelling the pending clear stops it from wiping a drawing that has just started.
		owner.patternView.removeCallbacks(owner.clearPatternRunnable);
		onPatternReset();
	}

	private void onPatternReset() {
	}

	@Override
	public void onPatternCleared() {
		owner.patternView.removeCallbacks(owner.clearPatternRunnable);
	}

	@Override
	public void onPatternCellAdded(List pattern) {
	}
}
