/*
 * Remove callback for the sort list that only logs the position; the fragment's list and adapter
 * are left unchanged.
 */
package cn.torvarex.home;

import android.util.Log;

import com.mobeta.android.dslv.DragSortListView.RemoveListener;

class WealthRemoveListener implements RemoveListener{
	final WealthSortFragment fragment;
	
	WealthRemoveListener(WealthSortFragment wealthSortFragment){
		this.fragment = wealthSortFragment;
	}
	
	@Override
	public void remove(int position) {
		Log.i("msg", "drop remove : " + position);
	}
}
