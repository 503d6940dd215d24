/*
 * Title bar callback for the card form: onOpen returns home through backToHome, while onClose and
 * onRefresh do nothing.
 */
package cn.torvarex.wealths;

import cn.torvarex.widget.PanelLifecycleCallback;

class EditTitleBarListener implements PanelLifecycleCallback {
	final CardFormFragment owner;
	EditTitleBarListener(CardFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		owner.backToHome();
	}

	@Override
	public void onClose() {

	}

	@Override
	public void onRefresh() {

	}
}
