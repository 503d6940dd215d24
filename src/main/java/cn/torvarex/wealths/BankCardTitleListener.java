/*
 * Connects the bank card form's title bar to its fragment: onOpen returns home and onClose
 * validates the inputs and starts the save.
 */
package cn.torvarex.wealths;

import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.widget.TitleBarListener;

class BankCardTitleListener implements TitleBarListener {
	final BankCardFragment owner;
    BankCardTitleListener(BankCardFragment fl){
    	owner=fl;
    }
    
	@Override
	public void onOpen() {
		owner.backToHome();
	}

	@Override
	public void onClose() {
		// The inputs are copied into the fragment's fields first, because ensureHandler builds the
		// request from those fields. The balance is checked before the card number, and either
		// being empty stops with a toast and sends no request.
		owner.money = owner.moneyInput.getText().toString();
		owner.cardNumber = owner.cardInput.getText().toString();

        if (owner.money.equals("")) {
            UMApp.getInstance().showToast("请输入当前余额");
            return;
        } else if (owner.cardNumber.equals("")) {
            UMApp.getInstance().showToast("请输入卡号");
            return;
        }
        
        ((HomeActivity) owner.getActivity()).showLoading(null);
        owner.submit();
		
	}

	@Override
	public void onRefresh() {
	
	}

	
}
