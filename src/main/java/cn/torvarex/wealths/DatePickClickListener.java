/*
 * Click handler for the start-date row that opens the fragment's date picker dialog.
 */
package cn.torvarex.wealths;

import android.view.View;

class DatePickClickListener implements View.OnClickListener {
	final AddWealthFragment owner;
	
	DatePickClickListener(AddWealthFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDatePicker();
	}
}
