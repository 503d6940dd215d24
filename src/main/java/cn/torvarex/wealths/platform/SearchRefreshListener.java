/*
 * Pull-to-refresh handler for the product search screen.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ProductSearchFragment fragment;

    SearchRefreshListener(ProductSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Status is reset to 0 before the fragment's ensureHandler runs.
        this.fragment.loader.setStatus(0);
        this.fragment.ensureHandler();
    }
}
