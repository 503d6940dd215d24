/*
 * Switches the fragment in and out of search mode as the search widget opens, closes or moves its
 * sticky top.
 */
package cn.torvarex.wealths.p2p;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class SearchModeListener implements SearchEventListener
{
	final P2PListFragment owner;

	SearchModeListener( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void onOpen() {
		owner.setSearchMode(true);
		owner.stateView.setViewState( ViewState.TIPS);
	}

	@Override
	public void onSelect( int stickyTop ) {
		// The sticky top is applied to the title bar through message 905.
		owner.sendTopMargin(stickyTop);
	}

	@Override
	public void onClose() {
		owner.setSearchMode(false);	
		// Closing reloads the full list with an empty key and shows content at once, before the
		// response arrives.
		owner.platformModel.loadPlatforms("");		
		owner.stateView.setViewState(ViewState.CONTENT);
	}
}
