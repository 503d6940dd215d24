/*
 * Runnable that turns off the news list's swipe-refresh spinner when run.
 */
package cn.torvarex.news;

class StopRefreshRunnable implements Runnable {
	final NewsListFragment	fragment;

	@Override
	public void run() {
		fragment.swipeRefresh.setRefreshing(false);
	}

	StopRefreshRunnable(NewsListFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
