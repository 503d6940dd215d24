/*
 * Acts on the choice from the scan option dialog. Item 0 starts the card scanner and item 1 opens
 * the credit card page, both on the CardScanFragment reached through owner.owner.
 */
package cn.torvarex.wealths.mail;

import cn.torvarex.widget.AppConfigChangeListener;
import cn.torvarex.widget.OptionDialog;

class ScanOptionDialogListener implements AppConfigChangeListener {
	final ScanOptionClickListener owner;

	ScanOptionDialogListener(ScanOptionClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Any other item only closes the dialog, which is dismissed after every choice and every flag
	 * change.
	 */
	public void onIntValueChanged(OptionDialog dialog, int item) {
		if (item == 0) {
			owner.owner.startCardScan();
		} else if (item == 1) {
			owner.owner.openNextPage();
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void onFlagChanged(OptionDialog dialog, boolean val) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
