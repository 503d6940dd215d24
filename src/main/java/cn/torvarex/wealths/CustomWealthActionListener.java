/*
 * Handles the custom-wealth form's title bar. The left button returns home, and the confirm button
 * checks the fields in order, shows a toast for the first failing check, and starts the upload
 * only when every check passes.
 */
package cn.torvarex.wealths;

import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.TitleBarListener;

class CustomWealthActionListener implements TitleBarListener {

	final CustomWealthFragment fragment;
	CustomWealthActionListener(CustomWealthFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onOpen() {
		fragment.backToHome();
	}

	@Override
	public void onClose() {
		String title = fragment.titleEdit.getText().toString();
		String amount = fragment.amountEdit.getText().toString();
		// The rate is checked only when a period has been chosen; period stays "0" until the
		// period dialog sets it.
		String rate = fragment.rateEdit.getText().toString();
		
		// The checks stop at the first failure, so only one toast is shown.
		if (title.equals("")) {
			UMApp.getInstance().showToast("标题不能为空");
		} else if (amount.equals("") || amount.equals("0")) {
			UMApp.getInstance().showToast("金额不能为空");
		} 
		else if (!fragment.period.equals("0") && rate.equals("0")) {
			UMApp.getInstance().showToast("收益率不能为空");
		} else {
			fragment.ensureHandler();
		}
	}

	@Override
	public void onRefresh() {
		
	}

}
