/*
 * Feeds KPFinance rows to a list view, one FinanceListItemView per row, each reused through its
 * tag. reloadData either replaces or appends the held items and then notifies the list.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFinance;

import java.util.ArrayList;

public class FinanceAdapter extends BaseAdapter{

	private ArrayList<KPFinance> array;
	private Context context;
	
	public FinanceAdapter(Context context){
		super();
		this.context = context;
	}
	
	/**
	 * With insert false the held items are cleared first, so a null arr empties the list; with
	 * insert true arr is appended, e.g. 20 held plus 20 given leaves 40.
	 */
	public void reloadData(ArrayList<KPFinance> arr,boolean insert){
		if(array==null){
			array = new ArrayList<KPFinance>();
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
		// Maps list position n to element n-1, so position 1 returns the first held item.
		return array!=null?array.get(position-1):null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FinanceListItemView holder = null;
		if(convertView==null){
			holder = new FinanceListItemView(context);
			convertView  = holder;
			convertView.setTag(holder);
		}else{
			holder = (FinanceListItemView)convertView.getTag();
		}
		
		KPFinance tmp = array.get(position);
		if(tmp!=null){
			holder.setFinance(tmp);
		}
		return convertView;
	}
	
}
