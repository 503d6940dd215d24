/*
 * finishRefresh posts this with a 500 ms delay, and when run it turns off the fund list's
 * swipe-refresh spinner.
 */
package cn.torvarex.wealths.fund;

class FundStopRefreshRunnable implements Runnable {
    final FundListFragment fragment;

    FundStopRefreshRunnable(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
