/*
 * Moves a dragged wealth item within the fragment's list and reloads the adapter with the new
 * order.
 */
package cn.torvarex.home;

import android.util.Log;

import cn.torvarex.modal.KPWealth;

import com.mobeta.android.dslv.DragSortListView.DropListener;

class WealthDropListener implements DropListener{
	final WealthSortFragment fragment;
	
	WealthDropListener(WealthSortFragment wealthSortFragment){
		this.fragment = wealthSortFragment;
	}
	
	@Override
	public void drop(int from, int to) {
		Log.i("msg","drop from : "+from + "to :"+to);
		
		KPWealth temp = (KPWealth) fragment.wealthList.get(from);
		// Removing first shifts later items left, so to indexes the shortened list: from 0 to 2 in
		// [A,B,C] gives [B,C,A].
		fragment.wealthList.remove(from);
		fragment.wealthList.add(to, temp);
		
		fragment.adapter.setItems(fragment.wealthList, false);
	}
}
