/*
 * Applies the bank picked in CreditCardFragment's dialog by storing the label at the chosen
 * position as bankName and showing it.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

class CreditCardBankListener implements DialogInterface.OnClickListener {

	final CreditCardFragment owner;
	private final String[] bankNames;
	CreditCardBankListener(CreditCardFragment fl,String[] bankNames){
		owner=fl;
		this.bankNames=bankNames;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.bankName=bankNames[which];
        owner.bankView.setText(bankNames[which]);
	}

}
