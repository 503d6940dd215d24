/*
 * Pull-to-refresh handler: it resets the loader's offset to 0 and searches the current keyword
 * again, so refreshUI replaces the list instead of appending.
 */
package cn.torvarex.wealths.fund;

import android.support.v4.widget.SwipeRefreshLayout;

class FundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FundListFragment fragment;

    FundRefreshListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onRefresh() {
        fragment.loader.setStatus(0);
        fragment.loader.searchFunds(fragment.keyword);
    }
}
