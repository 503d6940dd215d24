/*
 * Adapts a growing list of KPMailList entries to ResourceListItem rows for a ListView. Rows are
 * drawn with a separator line, except the last row.
 */
package cn.torvarex.wealths.creadit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.home.ResourceListItem;
import cn.torvarex.modal.KPMailList;

import java.util.ArrayList;

public class CreaditCardMailListAdapter extends BaseAdapter {
	private Context ct;
	private ArrayList<KPMailList> array;

	public CreaditCardMailListAdapter(Context ct) {
		this.ct = ct;
	}

	/**
	 * With insert false the list is replaced; with insert true the new entries are appended. A
	 * null arr just clears (insert false) or leaves the rows unchanged (insert true).
	 */
	public void reloadData(ArrayList<KPMailList> arr, boolean insert) {
		if (array == null)
			array = new ArrayList<KPMailList>();
		if (!insert)
			array.clear();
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

	@Override
	public KPMailList getItem(int position) {
		// Subtracts one because the owning list has one header view, so its click positions start
		// at 1 for the first entry. Position 1 maps to index 0.
		return array != null ? array.get(position - 1) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null)
			convertView = new ResourceListItem(ct);
		// Unlike getItem, getView receives positions without the header, so it indexes the list
		// directly. It is only called while getCount is above zero, so the list already exists.
		KPMailList obj = array.get(position);
		if (obj != null) {
			((ResourceListItem) convertView).setCreditMailItem(obj);
			// With three entries, only position 2 hides its separator line.
			if (position == getCount() - 1)
				((ResourceListItem) convertView).setLineShow(false);
			else
				((ResourceListItem) convertView).setLineShow(true);
		}
		return convertView;
	}

}
