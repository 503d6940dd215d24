/*
 * Scroll listener that asks for the next page when the list becomes idle or starts a fling with
 * its last row visible.
 */
package cn.torvarex.news;

import android.widget.AbsListView;

class ScrollListener implements AbsListView.OnScrollListener {
	final NewsListFragment	fragment;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 30 rows, the last visible position must be 29 for this to be true.
		boolean scrolledToLast = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
				|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
				&& view.getLastVisiblePosition() == view.getCount() - 1;
		// loadingMore blocks a second request while one is pending; ensureHandler sets it before
		// loading.
		if (scrolledToLast && !fragment.loadingMore) {
			fragment.ensureHandler();
		}
	}

	ScrollListener(NewsListFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
