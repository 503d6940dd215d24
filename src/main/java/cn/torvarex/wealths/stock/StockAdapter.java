/*
 * Backs the stock search list. reloadData replaces or appends KPStock entries in its own list and
 * notifies the view, and getView reuses the StockListItemView kept in a recycled row's tag, or
 * creates one, before binding the stock. StockListFragment appends pages with insert true and
 * replaces the rows on a fresh load.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPStock;

import java.util.ArrayList;

public class StockAdapter extends BaseAdapter {
	private ArrayList<KPStock> array;

	private Context context;

	
	public StockAdapter(Context context) {
		this.context = context;
	}

	public void reloadData(ArrayList<KPStock> arr, boolean insert) {
		if (array == null)
			array = new ArrayList<KPStock>();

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

	@Override
	public Object getItem(int position) {
		// getItem shifts the index by one, so getItem(1) returns the first stock, while getView(0)
		// binds that same stock. StockListFragment's item click passes the list position straight
		// in.
		return (array != null) ? array.get(position - 1) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StockListItemView holder = null;
		if (convertView == null) {
			holder = new StockListItemView(context);
			convertView = holder;
			convertView.setTag(holder);
		} else {
			holder = (StockListItemView) convertView.getTag();
		}

		KPStock tmp = array.get(position);
		if (tmp != null) {
			holder.setStock(tmp);
		}
		return convertView;
	}

}
