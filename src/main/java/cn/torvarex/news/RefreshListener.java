/*
 * Swipe-to-refresh handler that restarts the list from the top: it clears the paging cursor and
 * the loader's data, then requests news again.
 */
package cn.torvarex.news;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.ArrayList;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final NewsListFragment	fragment;

	@Override
	public void onRefresh() {
		// reload the data
		fragment.lastCreateTime = "";
		fragment.newsLoader.setDataList((ArrayList) null);
		
		fragment.loadNews();
		
	}

	RefreshListener(NewsListFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
