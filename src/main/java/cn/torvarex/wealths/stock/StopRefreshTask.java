/*
 * Posted by stopRefreshDelayed to hide the fragment's swipe-refresh spinner once its delay has
 * passed.
 */
package cn.torvarex.wealths.stock;

class StopRefreshTask implements Runnable {
    final StockSearchFragment fragment;

    StopRefreshTask(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
