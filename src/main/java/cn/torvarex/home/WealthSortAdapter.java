/*
 * List adapter for the sort screen that keeps its own list of wealth items and shows each one in a
 * WealthSortListItem row.
 */
package cn.torvarex.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;

public class WealthSortAdapter extends BaseAdapter{
	private ArrayList items;
	private Context context;
	
	public WealthSortAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Copies the given items into the adapter's list, clearing it first unless append is true,
	 * then notifies the list. A null argument with append false just empties the adapter.
	 */
	public void setItems(ArrayList items, boolean append){
		if (this.items == null) {
			this.items = new ArrayList();
		}
		
		if (append == false) {
			this.items.clear();
		}
		
		if (items != null) {
			int iSize = items.size();
			for(int i = 0; i < iSize; i++) {
				// Every element must be a KPWealth, or this cast throws ClassCastException.
				KPWealth item = (KPWealth)items.get(i);
				this.items.add(item);
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (this.items != null ? this.items.size() : 0);
	}
	@Override
	public Object getItem(int position) {
		return (this.items != null ? this.items.get(position) : null);
	}
	@Override
	public long getItemId(int position) {
		return 0;		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WealthSortListItem item;
		if (convertView == null) {
			item = new WealthSortListItem(context);
			// The row is its own tag, which is why a recycled convertView can be cast back to
			// WealthSortListItem below.
			item.setTag(item);
			convertView = item;
		}
		else {
			item = (WealthSortListItem)convertView.getTag();
		}
		
		KPWealth data = (KPWealth)items.get(position);
		// A null entry keeps whatever data the recycled row showed last.
		if (data != null) {
			item.setData(data);
		}
		
		return convertView;	
	}
}
