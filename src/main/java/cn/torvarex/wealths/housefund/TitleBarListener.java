/*
 * Returns to home when the title bar reports onOpen; the close and refresh callbacks do nothing.
 */
package cn.torvarex.wealths.housefund;

import cn.torvarex.widget.PanelLifecycleCallback;

class TitleBarListener implements PanelLifecycleCallback {

	final HouseFundFragment fragment;

	TitleBarListener(HouseFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
		fragment.backToHome();
	}

	@Override
	public void onClose() {

	}

	@Override
	public void onRefresh() {

	}
}
