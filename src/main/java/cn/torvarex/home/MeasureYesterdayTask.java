/*
 * Records the yesterday text's width and height on the fragment for sizing the box during a pull.
 */
package cn.torvarex.home;

class MeasureYesterdayTask implements Runnable {
	final HomeFragment fragment;
	
	MeasureYesterdayTask(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.moneyTextWidth = fragment.yesterdayEarnText.getWidth();
		fragment.moneyTextHeight = fragment.yesterdayEarnText.getHeight();
	}

}
