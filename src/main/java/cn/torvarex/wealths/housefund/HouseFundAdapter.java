/*
 * Binds the model's flattened rows to a list. Each row is either a letter header (IndexSection) or
 * a city fund (KPHouseFund), and one recycled HouseFundItemView draws both kinds by switching its
 * layout per row. Counts, items and enabled state all come from the model, so calling setModel is
 * what makes the list read new sections.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.R;
import cn.torvarex.modal.KPHouseFund;

public class HouseFundAdapter extends BaseAdapter {

	private Context context;

	public HouseFundAdapter(Context context) {
		this.context = context;
	}

	private HouseFundModel model;

	public void setModel(HouseFundModel model) {
		this.model = model;
		// Makes the list call getCount and getView again against the model's current sections.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return model != null ? model.countRows() : 0;
	}

	@Override
	public Object getItem(int position) {
		return model != null ? model.getItemAt(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseFundItemView itemView = null;
		if (convertView == null) {
			itemView = new HouseFundItemView(this.context);
			// The view is its own tag, so a recycled convertView is cast straight back to
			// HouseFundItemView.
			itemView.setTag(itemView);
			convertView = itemView;
		} else {
			itemView = (HouseFundItemView) convertView.getTag();
		}
		Object item = model.getItemAt(position);
		if (item instanceof KPHouseFund) {
			KPHouseFund fund = (KPHouseFund) item;
			convertView.setBackgroundResource(0);
			if (fund != null) {
				itemView.setHouseFund(fund);
			}
		} else if (item instanceof IndexSection) {
			IndexSection indexPath = (IndexSection) item;
			itemView.setIndexPath(indexPath);
			// Set only on header rows; fund rows clear it, as a recycled header may be reused for
			// a fund.
			convertView.setBackgroundColor(context.getResources().getColor(R.color.area_fill_color));
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows are disabled, so ItemClickListener only receives fund rows.
		return model != null && !(model.getItemAt(position) instanceof IndexSection);
	}

}
