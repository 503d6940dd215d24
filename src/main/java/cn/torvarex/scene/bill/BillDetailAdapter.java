/*
 * Backs a ListView of bill detail rows: appendItems fills or replaces the list and notifies the
 * view, and getView binds each entry to a recycled CreaditBillDetailListItem, hiding the connector
 * line above the first row and below the last.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPCreaditBillWealth;

import java.util.ArrayList;

public class BillDetailAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList items;
	
	public BillDetailAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * With more false the current rows are replaced, and with more true src is appended; a null
	 * src only clears or keeps the rows. Every element must be a BillDetails or the cast throws.
	 */
	public void appendItems(ArrayList src,boolean more){
		if(items==null){
			items = new ArrayList();
		}
		if(!more){
			items.clear();
		}
		if(src!=null){
			for(int i=0 ; i<src.size();i++){
				items.add((KPCreaditBillWealth.BillDetails)src.get(i));
			}
		}
		notifyDataSetChanged();
	}
	
	

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}
	
	@Override
	public Object getItem(int pos){
		KPCreaditBillWealth.BillDetails item =items!=null?((KPCreaditBillWealth.BillDetails)items.get(pos)):null;
		return item;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup parent) {
		CreaditBillDetailListItem view;
		if(v ==null){
			view = new CreaditBillDetailListItem(context);
			// The row view is its own tag, so a recycled view is cast back and reused directly.
			view.setTag(view);
			v = view;
		} else {
			view = (CreaditBillDetailListItem)v.getTag();
		}
		
		KPCreaditBillWealth.BillDetails bill = (KPCreaditBillWealth.BillDetails)this.items.get(pos);
		if(bill!=null){
			view.setData(bill);
			// With a single row, pos 0 matches first, so only the bottom line shows. A null entry
			// skips binding, and the recycled row keeps its old content.
			if(pos==0){
				view.setLineShow(false, true);
			} else if(pos==this.getCount()-1){
				view.setLineShow(true, false);
			} else {
				view.setLineShow(true, true);
			}
		}
		return v;
	}
}
