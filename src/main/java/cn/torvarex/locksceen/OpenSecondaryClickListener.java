/*
 * Click handler for secondaryButton, with the same action as the primary one: openHomeScreen.
 */
package cn.torvarex.locksceen;

import android.view.View;

class OpenSecondaryClickListener implements View.OnClickListener {
	final LockScreenFragment owner;

	OpenSecondaryClickListener(LockScreenFragment l) {
		owner = l;
	}

	public void onClick(View v) {
		owner.openHomeScreen();
	}
};
