/*
 * Pull-to-refresh listener that hands each swipe refresh to owner.refreshOnResume.
 */
package cn.torvarex.wealths.callback;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WealthDetailFragment owner;

    RefreshListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.refreshOnResume();
    }
}
