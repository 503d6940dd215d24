/*
 * Holds the KPFinance rows of the search results and builds one FinanceListItemView per row,
 * reusing recycled views through their tag.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFinance;

import java.util.ArrayList;

public class FinanceListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;
	public FinanceListAdapter(Context context){
		this.context = context;
	}
	/**
	 * Returns the adapter's own list, not a copy; it is null until setItems is first called.
	 */
	public ArrayList getItems() {
		return items;
	}

	/**
	 * Passing false clears the current items first, and passing true appends to them. For example,
	 * holding 20 and receiving 20 gives 40 with true and 20 with false. Every call notifies the
	 * list.
	 */
	public void setItems(ArrayList dataList,boolean isreset) {
		if(items==null){
			items = new ArrayList();
		}
		if(!isreset){
			items.clear();
		}
		if(dataList!=null){
			for (int i = 0; i < dataList.size(); i++) {
				items.add((KPFinance) dataList.get(i));
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(this.items!=null){
			return this.items.size();
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if(this.items!=null){
			// Positions are used unchanged because this list has no header view.
			return this.items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceListItemView listitem = null;
		if (convertView == null) {
			listitem = new FinanceListItemView(this.context);
			listitem.setTag(listitem);
			convertView = listitem;
		} else {
			listitem = (FinanceListItemView) convertView.getTag();
		}
		KPFinance finance = (KPFinance) this.items.get(position);
		if (finance != null) {
			listitem.setFinance(finance);
		}
		return convertView;
	}

}
