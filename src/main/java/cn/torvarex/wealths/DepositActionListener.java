/*
 * Connects the deposit form's title bar: the left button returns home and the confirm button calls
 * submitDeposit, which does its own checks.
 */
package cn.torvarex.wealths;

import cn.torvarex.widget.TitleBarListener;

class DepositActionListener implements TitleBarListener {

	final FixedDepositFragment fragment;
	
	DepositActionListener(FixedDepositFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onOpen() {
		fragment.backToHome();
	}

	@Override
	public void onClose() {
		fragment.submitDeposit();
	}

	@Override
	public void onRefresh() {

	}

}
