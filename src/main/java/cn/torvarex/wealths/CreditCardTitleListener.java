/*
 * Routes the credit card form's title bar events: onOpen returns home, and onClose leaves
 * validation and submission to the fragment's ensureHandler.
 */
package cn.torvarex.wealths;

import cn.torvarex.widget.TitleBarListener;

class CreditCardTitleListener implements TitleBarListener{
	final CreditCardFragment owner;
    CreditCardTitleListener(CreditCardFragment fl){
    	owner=fl;
    }
    
	@Override
	public void onOpen() {
		owner.backToHome();
	}

	@Override
	public void onClose() {
		owner.ensureHandler();
	}

	@Override
	public void onRefresh() {
		
	}
}
