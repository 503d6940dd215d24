/*
 * Click handler that calls openCardList on the card form fragment when its view is clicked.
 */
package cn.torvarex.wealths;

import android.view.View;

class EditRightBarClickListener implements View.OnClickListener {
	final CardFormFragment owner;
	EditRightBarClickListener(CardFormFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openCardList();
	}
}
