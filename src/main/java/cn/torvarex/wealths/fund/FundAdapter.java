/*
 * Backs a list of KPFund rows: reloadData fills or extends its internal list and tells the view to
 * redraw, and getView recycles FundListItemView rows through their tag and binds each fund by its
 * position.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPFund;

import java.util.ArrayList;

public class FundAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<KPFund> array;

	public FundAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With insert true the new funds are appended after the current ones; otherwise the list is
	 * cleared first, so a null arr with insert false empties it. The list is created on the first
	 * call.
	 */
	public void reloadData(ArrayList<KPFund> arr, boolean insert) {
		if (array == null) {
			array = new ArrayList<KPFund>();
		}
		if (!insert) {
			array.clear();
		}
		if (arr != null) {
			for (int i = 0; i < arr.size(); i++) {
				array.add(arr.get(i));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return array != null ? array.size() : 0;
	}

	// the list view's header shifts the click position by one
	@Override
	public Object getItem(int position) {
		return array != null ? array.get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FundListItemView holder;
		if (convertView == null) {
			holder = new FundListItemView(context);
			convertView = holder;
			// Storing the row as its own tag lets a recycled convertView be turned back into its
			// holder with getTag.
			convertView.setTag(holder);
		} else {
			holder = (FundListItemView) convertView.getTag();
		}
		KPFund tmp = array.get(position);
		if (tmp != null) {
			holder.setFund(tmp);
		}
		return convertView;
	}
}
