/*
 * Posted by PlatformDetailFragment with a 500 ms delay, and hides its swipe-refresh spinner when
 * run.
 */
package cn.torvarex.wealths.platform;

class DetailRefreshStopper implements Runnable {

	final PlatformDetailFragment owner;
	DetailRefreshStopper(PlatformDetailFragment f){
		owner = f;
	}
	@Override
	public void run() {
		owner.refreshLayout.setRefreshing(false);
	}

}
