/*
 * Asks for the next result page when scrolling settles or flings with the last row visible, unless
 * the fragment's hasNoMore flag blocks it.
 */
package cn.torvarex.wealths.stock;

import android.widget.AbsListView;

class StockListScrollListener implements AbsListView.OnScrollListener {
    final StockSearchFragment fragment;

    StockListScrollListener(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView paramAbsListView,
                         int paramInt1,
                         int paramInt2,
                         int paramInt3) {
    }

    @Override
    public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
        // hasNoMore also guards against duplicate requests: ensureHandler sets it before searching
        // and stopRefreshDelayed clears it, so repeated scroll events at the bottom start only one
        // request. onError sets it again, which stops further loads.
        if (((paramInt == 2) || (paramInt == 0))
                && (paramAbsListView.getLastVisiblePosition() == paramAbsListView.getCount() - 1)
                && (!this.fragment.hasNoMore)
                ) {
            this.fragment.ensureHandler();
        }
    }
}
