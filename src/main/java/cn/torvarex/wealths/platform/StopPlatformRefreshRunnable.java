/*
 * Delayed task that stops the refresh spinner on the platform search screen.
 */
package cn.torvarex.wealths.platform;

class StopPlatformRefreshRunnable implements Runnable {
    final PlatformSearchFragment fragment;

    StopPlatformRefreshRunnable(PlatformSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
