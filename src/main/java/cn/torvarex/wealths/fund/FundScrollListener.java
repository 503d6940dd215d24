/*
 * Loads the next page of funds when the list stops or flings with its last row visible.
 */
package cn.torvarex.wealths.fund;

import android.widget.AbsListView;

class FundScrollListener implements AbsListView.OnScrollListener {
    final FundListFragment fragment;

    FundScrollListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // Scroll states 2 and 0 are fling and idle, and noMoreData also blocks a second request
        // while one is still pending.
        if ((i == 2 || i == 0) && abslistview.getLastVisiblePosition() == abslistview.getCount() - 1 && !fragment.noMoreData)
            fragment.ensureHandler();
    }
}
