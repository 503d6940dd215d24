/*
 * Runnable that clears the refreshing state of a ProductSearchFragment's swipe layout when it
 * runs.
 */
package cn.torvarex.wealths.platform;

class ListRefreshStopper implements Runnable {

	final ProductSearchFragment owner;
	ListRefreshStopper(ProductSearchFragment f){
		owner = f;
	}
	@Override
	public void run() {
		owner.refreshLayout.setRefreshing(false);
	}

}
