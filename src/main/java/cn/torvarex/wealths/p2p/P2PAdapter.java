/*
 * Backs a list of P2P platform rows. reloadData replaces or appends the platforms in the adapter's
 * own list and then notifies the view. getView reuses the P2PListItemView kept in a recycled row's
 * tag, or builds a new one, and binds the platform at that position. Before the first reloadData
 * the count is 0.
 */
package cn.torvarex.wealths.p2p;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPP2PPlatform;

import java.util.ArrayList;

public class P2PAdapter extends BaseAdapter {
	private ArrayList<KPP2PPlatform> array;

	private Context context;

	public P2PAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Entries are copied one by one into the adapter's own list, so later adding or removing in
	 * arr does not reach the adapter. A null arr with insert false just empties the list.
	 */
	public void reloadData(ArrayList<KPP2PPlatform> arr, boolean insert) {
		if (array == null)
			array = new ArrayList<KPP2PPlatform>();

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
		return (array != null) ? array.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		P2PListItemView holder = null;
		if (convertView == null) {
			holder = new P2PListItemView(context);
			convertView = holder;
			convertView.setTag(holder);
		} else {
			holder = (P2PListItemView) convertView.getTag();
		}

		KPP2PPlatform tmp = array.get(position);
		if (tmp != null) {
			holder.setP2P(tmp);
		}
		return convertView;
	}

}
