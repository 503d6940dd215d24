/*
 * When run, it turns off the refresh spinner on the given FinanceSearchFragment's refreshLayout,
 * and it keeps no state besides that fragment.
 */
package cn.torvarex.wealths.finance;

class StopRefreshRunnable implements Runnable {
    final FinanceSearchFragment fragment;

    StopRefreshRunnable(FinanceSearchFragment financesearchfragment) {
        fragment = financesearchfragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
