/*
 * Ends the fragment's pull-to-refresh state; the fragment posts it with a 1300 ms delay.
 */
package cn.torvarex.home;

class RefreshCompleteTask implements Runnable {
	final HomeFragment fragment;
	
	RefreshCompleteTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.ptrLayout.refreshComplete();	
	}
}
