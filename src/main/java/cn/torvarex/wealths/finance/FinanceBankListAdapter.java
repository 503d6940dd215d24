/*
 * Holds the KPFinanceBank rows for the bank list and builds one FinanceBankListItemView per row,
 * reusing recycled views through their tag.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFinanceBank;

import java.util.ArrayList;

public class FinanceBankListAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;
	public FinanceBankListAdapter(Context context){
		this.context = context;
	}


	/**
	 * With isreset false the current items are cleared before the copy; with true the new items
	 * are appended. A null dataList only clears or keeps the items, and every call notifies the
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
				// Each element is cast to KPFinanceBank, so the list must hold only that type.
				items.add((KPFinanceBank) dataList.get(i));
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

	// the list position counts the header view, so it is shifted by one
	@Override
	public Object getItem(int position) {
		if(this.items!=null){
			// For example, position 1 (the first bank below the header) returns items.get(0).
			return this.items.get(position-1);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceBankListItemView listitem = null;
		if (convertView == null) {
			listitem = new FinanceBankListItemView(this.context);
			listitem.setTag(listitem);
			convertView = listitem;
		} else {
			listitem = (FinanceBankListItemView) convertView.getTag();
		}
		// getView receives adapter positions, which the ListView's header wrapper has already
		// adjusted, so no shift is applied here.
		KPFinanceBank finance = (KPFinanceBank) this.items.get(position);
		if (finance != null) {
			listitem.setBank(finance);
			// The last row hides its split line; with three items, row 2 hides it and rows 0 and 1
			// show it.
			if(position==getCount()-1){
				listitem.setShowLine(false);
			}else{
				listitem.setShowLine(true);
			}
		}
		return convertView;
	}

}
