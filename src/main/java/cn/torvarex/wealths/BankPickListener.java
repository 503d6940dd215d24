/*
 * Applies the bank picked in the dialog to BankCardFragment.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

import org.json.JSONObject;

class BankPickListener implements DialogInterface.OnClickListener {
	final BankCardFragment owner;
	private final String[] bankNames;
	
	BankPickListener(BankCardFragment fl,String[] bankNames){
		owner =fl;
		this.bankNames=bankNames;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is a position in both bankList and bankNames, since showBankPicker builds the
		// names in bankList order.
		JSONObject obj = (JSONObject)owner.bankList.get(which);
		if(obj!=null)
			owner.bankName=bankNames[which];
		owner.bankView.setText(bankNames[which]);
	}

}
