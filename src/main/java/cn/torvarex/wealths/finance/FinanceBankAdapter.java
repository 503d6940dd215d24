/*
 * Feeds KPFinanceBank rows to a list view through reusable FinanceBankListItemView rows.
 * reloadData replaces or appends the items and notifies the list, and the last row is drawn
 * without its separator line.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFinanceBank;

import java.util.ArrayList;

public class FinanceBankAdapter extends BaseAdapter{
	
	private ArrayList<KPFinanceBank> array;
	private Context context;

	public FinanceBankAdapter(Context context){
		super();
		this.context = context;
	}
	
	/**
	 * insert false clears the held items before adding arr; insert true appends, and a null arr
	 * only triggers the notify.
	 */
	public void reloadData(ArrayList<KPFinanceBank> arr,boolean insert){
		if(array==null){
			array = new ArrayList<KPFinanceBank>();
		}
		
		if(!insert){
			array.clear();
		}
		
		if(arr!=null){
			for(int i=0;i<arr.size();i++){
				array.add(arr.get(i));
			}
		}

		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return array!=null?array.size():0;
	}

	@Override
	public Object getItem(int position) {
		return array!=null?array.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceBankListItemView holder = null;
		if(convertView==null){
			holder = new FinanceBankListItemView(context);
			convertView  = holder;
			convertView.setTag(holder);
		}else{
			holder = (FinanceBankListItemView)convertView.getTag();
		}
		
		KPFinanceBank tmp = array.get(position);
		if(tmp!=null){
			holder.setBank(tmp);
			// The line flag is set in both branches because a recycled row may carry the flag from
			// its previous position; with 5 items only position 4 hides it.
			if(position==getCount()-1){
				holder.setShowLine(false);
			}else{
				holder.setShowLine(true);
			}
		}
		return convertView;
	}

}
