/*
 * Delayed task that stops the platform list's refresh spinner.
 */
package cn.torvarex.wealths.platform;

class StopListRefreshRunnable implements Runnable {
    final PlatformListFragment fragment;

    StopListRefreshRunnable(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by ensureHandler 500 ms after each load outcome.
        fragment.refreshLayout.setRefreshing(false);
    }
}
