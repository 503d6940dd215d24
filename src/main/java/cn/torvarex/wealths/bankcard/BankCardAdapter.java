/*
 * Keeps a list of KPCardBank entries and shows each one as a BankCardListItemView row. reloadData
 * either replaces or extends the list and then tells the list view to redraw. getView reuses
 * recycled rows through their tag and hides the divider line on the last row.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPCardBank;

import java.util.ArrayList;

public class BankCardAdapter extends BaseAdapter{
	private Context context;
	private ArrayList<KPCardBank> array;
	
	public BankCardAdapter(Context context){
		this.context = context; 
	}
	
	/**
	 * With insert false the current entries are cleared first, so a null arr empties the list;
	 * with insert true the entries of arr are added after the existing ones.
	 */
	public void reloadData(ArrayList<KPCardBank> arr,boolean insert){
		if(array==null){
			array = new ArrayList<KPCardBank>();
		}
		if(!insert){
			array.clear();
		}
		if(arr!=null){
			for(int i=0;i<arr.size();i++){
				array.add(arr.get(i));
			}
		}
		super.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return (array!=null? array.size():0);
	}

	// position includes the list's header view
	@Override
	public Object getItem(int position) {
		return (array!=null ?array.get(position-1):null);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardListItemView  holder;
		if(convertView==null){
			holder = new BankCardListItemView(context);
			// The new row view is its own holder, so the tag set here lets a recycled convertView
			// be cast straight back.
			convertView = holder;
			convertView.setTag(holder);
		}else{
			holder = (BankCardListItemView)convertView.getTag();
		}
		KPCardBank tmp = array.get(position);
		if(tmp!=null){
			holder.setBank(tmp);
			// Only the final row hides its line; for example, with 3 entries only position 2 gets
			// setShowLine(false).
			if(position == getCount()-1){
				holder.setShowLine(false);
			}else{
				holder.setShowLine(true);
			}
		}
		return convertView;
	}

}
