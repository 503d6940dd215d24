/*
 * Title-bar callbacks for the platform detail screen. Only onOpen acts, by calling the fragment's
 * backToHome; refresh and close are ignored.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.PanelLifecycleCallback;

class DetailTitleBarListener implements PanelLifecycleCallback {

	final PlatformDetailFragment owner;
	DetailTitleBarListener(PlatformDetailFragment f){
		owner = f;
	}
	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onOpen() {
		owner.backToHome();
	}

	@Override
	public void onClose() {
		
	}

}
