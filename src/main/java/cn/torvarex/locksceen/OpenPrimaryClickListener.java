/*
 * Click handler for primaryButton that opens NetworkStatusFragment through the fragment's
 * openHomeScreen.
 */
package cn.torvarex.locksceen;

import android.view.View;

class OpenPrimaryClickListener implements View.OnClickListener {
	final LockScreenFragment owner;

	OpenPrimaryClickListener(LockScreenFragment l) {
		owner = l;
	}

	public void onClick(View v) {
		owner.openHomeScreen();
	}
};
