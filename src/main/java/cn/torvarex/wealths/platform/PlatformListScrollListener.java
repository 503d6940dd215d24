/*
 * Scroll listener for PlatformListFragment that requests the next page for the current keyword.
 */
package cn.torvarex.wealths.platform;

import android.widget.AbsListView;

/**
 * Loads the next page when scrolling settles on the last row.
 */
class PlatformListScrollListener implements AbsListView.OnScrollListener {
    final PlatformListFragment fragment;

    PlatformListScrollListener(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Only scroll state changes matter here; per-frame scroll events are ignored.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll state 0 is idle and 2 is fling; the last visible row must be the final one and no
        // load may be in flight.
        if((scrollState == 2 || scrollState == 0) && view.getLastVisiblePosition() == view.getCount() - 1 && !this.fragment.loadingMore) {
            // Example: with 20 rows the last visible position is 19, which equals count minus 1,
            // so the next page is requested.
            this.fragment.requestPage(this.fragment.keyword);
        }
    }
}
