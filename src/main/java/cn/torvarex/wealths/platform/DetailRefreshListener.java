/*
 * Pull-to-refresh re-runs the same status query that the detail fragment issues on first display,
 * for the current user and the fragment's platform id.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.torvarex.framework.AppState;

class DetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final PlatformDetailFragment owner;
	DetailRefreshListener(PlatformDetailFragment f){
		owner = f;
	}
	
	@Override
	public void onRefresh() {
		owner.loader.queryByStatus(AppState.getInstance(owner.getActivity()).getUserId(), owner.platformId);
	}

}
