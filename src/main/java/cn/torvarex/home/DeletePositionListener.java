/*
 * Click listener that opens the fragment's wealth list page for the type fixed at construction,
 * whichever view was clicked.
 */
package cn.torvarex.home;

import android.view.View;

class DeletePositionListener implements View.OnClickListener{
	final SearchFragment fragment;
	private final int type;
	
	DeletePositionListener(SearchFragment searchFragment, int type){
		this.fragment = searchFragment;
		this.type = type;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openWealthListPage(type);
	}
}
