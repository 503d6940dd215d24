/*
 * Title bar callback for the add screen: onOpen returns home, and onClose submits the holding only
 * after ensureHandler accepts the form, hiding the keyboard first.
 */
package cn.torvarex.wealths;

import cn.torvarex.widget.PanelLifecycleCallback;

class WealthTitleBarListener implements PanelLifecycleCallback {
	final AddWealthFragment owner;
	
	WealthTitleBarListener(AddWealthFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onOpen() {
		owner.backToHome(); 
	}

	@Override
	public void onClose() {		
		if (owner.ensureHandler()) {		 
			AddWealthFragment.hideKeyboard(owner.getActivity(), owner.moneyWidget.getEditText());			
			owner.submitWealth();
		}	
	}

	@Override
	public void onRefresh() {

	}
}
