/*
 * Select callback for WealthSortFragment that asks it to refresh only when the selected code is
 * 300; other codes are ignored.
 */
package cn.torvarex.home;

import cn.torvarex.framework.SelectCallback;

class RefreshOnResultListener implements SelectCallback{
	final WealthSortFragment fragment;
	
	RefreshOnResultListener(WealthSortFragment wealthSortFragment){
		this.fragment = wealthSortFragment;
	}

	@Override
	public void onSelect(int type) {
		if (type == 300){
			fragment.sendRefresh();
		}
	}
}
