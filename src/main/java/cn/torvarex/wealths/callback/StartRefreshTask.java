/*
 * Runnable that turns on the refresh spinner before calling owner.refreshOnResume, so the spinner
 * shows while the reload runs.
 */
package cn.torvarex.wealths.callback;

class StartRefreshTask implements Runnable {
    final WealthDetailFragment owner;

    StartRefreshTask(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refreshOnResume();
    }
}
