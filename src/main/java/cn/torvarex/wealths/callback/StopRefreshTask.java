/*
 * Runnable that turns off the swipe refresh spinner on owner.refreshLayout.
 */
package cn.torvarex.wealths.callback;

class StopRefreshTask implements Runnable {
    final WealthDetailFragment owner;

    StopRefreshTask(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(false);
    }
}
