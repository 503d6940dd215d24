/*
 * Sends a title bar open event back to the home screen; close and refresh do nothing.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.widget.PanelLifecycleCallback;

class TitleBarActionListener implements PanelLifecycleCallback
{
	final P2PListFragment owner;

	TitleBarActionListener( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void onOpen() {
		this.owner.backToHome();
	}

	@Override
	public void onClose() {
		
	}

	@Override
	public void onRefresh() {
		
	}
}
