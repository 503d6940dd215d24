/*
 * Asks a FinanceSearchFragment for more results through ensureHandler when its list comes to rest
 * or flings with the final item visible and the fragment's loading3 flag is false.
 */
package cn.torvarex.wealths.finance;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final FinanceSearchFragment fragment;

    LoadMoreScrollListener(FinanceSearchFragment financesearchfragment) {
        fragment = financesearchfragment;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // States 2 and 0 are the platform's fling and idle states, so a scroll that is still under
        // the finger never starts a load.
        if ((i == 2 || i == 0) && abslistview.getLastVisiblePosition() == abslistview.getCount() - 1) {
            boolean flag = fragment.loading3;
            if (!flag)
                fragment.ensureHandler();
        }
    }
}
