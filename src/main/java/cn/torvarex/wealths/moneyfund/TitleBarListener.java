/*
 * Title bar callback that returns to home on onOpen; onClose and onRefresh do nothing.
 */
package cn.torvarex.wealths.moneyfund;

import cn.torvarex.widget.PanelLifecycleCallback;

class TitleBarListener implements PanelLifecycleCallback {

	final MoneyFundListFragment outer;

	TitleBarListener(MoneyFundListFragment fundlistfragment) {
		outer = fundlistfragment;
	}

	@Override
	public void onOpen() {
		outer.backToHome();
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onRefresh() {
	}

}
