/*
 * Click handler for the repayment row that opens the fragment's repayment-method choice dialog.
 */
package cn.torvarex.wealths;

import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
	final AddWealthFragment owner;
	
	PayTypeClickListener(AddWealthFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showTypeDialog();
	}
}
