/*
 * Scroll listener whose two callbacks do nothing, so scroll events on the attached list are
 * received and ignored.
 */
package cn.torvarex.home;

import android.widget.AbsListView;

class NoOpScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment host;

    NoOpScrollListener(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
