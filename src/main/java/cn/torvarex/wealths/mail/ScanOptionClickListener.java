/*
 * Shows HomeActivity's option dialog with 取消, 银行卡扫描 and 手动输入, and hands the chosen item to
 * ScanOptionDialogListener.
 */
package cn.torvarex.wealths.mail;

import android.view.View;

import cn.torvarex.home.HomeActivity;

class ScanOptionClickListener implements View.OnClickListener {
	final CardScanFragment owner;

	ScanOptionClickListener(CardScanFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		((HomeActivity) this.owner.getActivity()).showOptionDialog(
				new ScanOptionDialogListener(this), "取消", "银行卡扫描",
				"手动输入");
	}
}
