/*
 * Click handler that calls refreshCaptcha on the card form fragment whenever clicked.
 */
package cn.torvarex.wealths;

import android.view.View;

class EditSaveClickListener implements View.OnClickListener {
	final CardFormFragment owner;
	EditSaveClickListener(CardFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshCaptcha();
	}
}
