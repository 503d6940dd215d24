/*
 * Pull-to-refresh handler for the platform list that reloads from the first page.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

class ListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlatformListFragment fragment;

    ListRefreshListener(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Status 0 makes refreshUI replace the adapter's rows instead of appending, and the
        // request reuses whatever keyword is currently stored.
        this.fragment.loader.setStatus(0);
        this.fragment.requestPage(this.fragment.keyword);
    }
}
