/*
 * Click listener that opens the fragment's wealth list page for the type given at construction.
 */
package cn.torvarex.home;

import android.view.View;

class SelectPositionListener implements View.OnClickListener{
	final SearchFragment fragment;
	private final int type;
	
	SelectPositionListener(SearchFragment searchFragment, int type){
		this.type = type;
		this.fragment = searchFragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openWealthListPage(type);
	}
}
