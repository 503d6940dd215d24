/*
 * Calls showTab(2, 1) on the host activity, and does nothing when the fragment has no activity.
 */
package cn.torvarex.home;

class ShowTabRunnable implements Runnable {

	final HomeFragment fragment;

	ShowTabRunnable(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if(fragment.getActivity() != null) {
			((HomeActivity)fragment.getActivity()).showTab(2, 1);
		}
	}
}
