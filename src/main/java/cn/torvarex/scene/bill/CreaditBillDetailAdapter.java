/*
 * Feeds a list view with bill detail rows, where each row is a CreaditBillDetailListItem created
 * once and then recycled through the view's tag. reloadData replaces or appends entries and then
 * refreshes the list. Each row gets line flags by its position, so the first and last rows draw
 * differently from the middle ones.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPCreaditBillWealth;

import java.util.ArrayList;

public class CreaditBillDetailAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<KPCreaditBillWealth.BillDetails> array;
	
	public CreaditBillDetailAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * With insert false the list is cleared first, and with insert true entries are appended. A
	 * null arr still refreshes the list, which empties it when insert is false.
	 */
	public void reloadData(ArrayList<KPCreaditBillWealth.BillDetails> arr, boolean insert){
		if(array == null){
			array = new ArrayList<KPCreaditBillWealth.BillDetails>();
		}
		if(!insert){
			array.clear();
		}
		if(arr != null){
			for(int i = 0; i < arr.size(); i++){
				array.add(arr.get(i));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return array != null ? array.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return array != null ? array.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreaditBillDetailListItem holder;
		if(convertView == null){
			holder = new CreaditBillDetailListItem(context);
			convertView = holder;
			convertView.setTag(holder);
		}else{
			holder = (CreaditBillDetailListItem) convertView.getTag();
		}
		KPCreaditBillWealth.BillDetails tmp = array.get(position);
		if(tmp != null){
			holder.setData(tmp);
			// Row 0 gets (false, true), the last row (true, false), and the others (true, true); a
			// single row counts as row 0.
			if(position == 0){
				holder.setLineShow(false, true);
			}else if(position == this.getCount() - 1){
				holder.setLineShow(true, false);
			}else{
				holder.setLineShow(true, true);
			}
		}
		return convertView;
	}

}
