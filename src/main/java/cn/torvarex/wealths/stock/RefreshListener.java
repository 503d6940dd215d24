/*
 * A swipe-to-refresh resets the loader's status to 0 and runs the current keyword again, so
 * refreshUI replaces the list with the first page instead of appending to it.
 */
package cn.torvarex.wealths.stock;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final StockSearchFragment fragment;

    RefreshListener(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.stockLoader.setStatus(0);
        this.fragment.stockLoader.search(this.fragment.keyword);
    }
}
