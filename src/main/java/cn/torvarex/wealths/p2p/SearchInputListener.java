/*
 * Starts a platform search on each change of the search text and sets the list state to match.
 */
package cn.torvarex.wealths.p2p;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class SearchInputListener implements SearchCallback
{
	final P2PListFragment owner;

	SearchInputListener( P2PListFragment p2pListFragment) {
		owner = p2pListFragment;
	}

	@Override
	public void onReset() {
		owner.stateView.setViewState(ViewState.TIPS);
	}

	@Override
	public void onTextChanged( String text ) {
		owner.keyword = text;
		
		// Empty text shows the tips state and sends no request.
		if ( TextUtils.isEmpty(text) ){
			owner.stateView.setViewState(ViewState.TIPS);
		}else{
			owner.stateView.setViewState(ViewState.LOADING);
			
			
			// Status and data are cleared before the new request, so older results are not shown
			// while the search is loading.
			owner.platformModel.setStatus( 0);
			owner.platformModel.setDataList((ArrayList) null);
			owner.platformModel.loadPlatforms(owner.keyword = text);
		}
	}
}
