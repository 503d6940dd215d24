/*
 * Routes title bar callbacks to the borrow form: onOpen returns home, onClose runs
 * validateAndSubmit, and onRefresh does nothing.
 */
package cn.torvarex.wealths.borrow;

import cn.torvarex.widget.TitleBarListener;

class BorrowTitleListener implements TitleBarListener {
	final BorrowFragment owner;

	BorrowTitleListener(BorrowFragment owner) {
		this.owner = owner;
	}

	public void onOpen() {
		this.owner.backToHome();
	}

	public void onClose() {
		this.owner.validateAndSubmit();
	}

	public void onRefresh() {
	}
}
