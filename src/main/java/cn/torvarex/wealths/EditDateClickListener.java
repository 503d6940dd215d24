/*
 * Click handler that calls the card form's submitForm whenever its view is clicked.
 */
package cn.torvarex.wealths;

import android.view.View;

class EditDateClickListener implements View.OnClickListener {
	final CardFormFragment owner;
	
	EditDateClickListener(CardFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitForm();
	}
}
