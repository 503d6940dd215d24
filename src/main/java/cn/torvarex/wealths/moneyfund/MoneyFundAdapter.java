/*
 * Feeds the fund ListView from MoneyFundListModel, where each flat position is either an
 * IndexSection header or a KPMoneyFund. Every row uses one MoneyFundListItemView, which switches
 * between header and fund layout. Until setListModel is called the adapter reports zero rows.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.R;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.housefund.IndexSection;

public class MoneyFundAdapter extends BaseAdapter {

	private Context context;
	private MoneyFundListModel listModel;

	public MoneyFundAdapter(Context context) {
		super();
		this.context = context;
	}

	public void setListModel(MoneyFundListModel listModel) {
		this.listModel = listModel;
		// Rows are read from the model on demand, so notifying is all that is needed after a new
		// model or rebuilt sections.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listModel != null ? listModel.getTotalCount() : 0;
	}

	@Override
	public Object getItem(int position) {
		return listModel != null ? listModel.getItemAt(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MoneyFundListItemView holder = null;
		if (view == null){
			holder = new MoneyFundListItemView(context);
			// The row view is its own holder, so the tag read back for a recycled view is that
			// same view.
			holder.setTag(holder);
			view = holder;
		}else {
			holder = (MoneyFundListItemView) view.getTag();
		}

		// The ListView only asks for positions below getCount, which is 0 without a model, so
		// listModel is set by this point.
		Object obj = listModel.getItemAt(position);
		if (obj instanceof KPMoneyFund) {
			KPMoneyFund moneyFund = (KPMoneyFund) obj;
			holder.setBackgroundResource(0);
			if (moneyFund != null) {
				holder.setMoneyFund(moneyFund);
			}
		} else if (obj instanceof IndexSection) {
			holder.setIndexPath((IndexSection) obj);
			// Only header rows set a background; fund rows clear it, as a recycled header may be
			// reused as a fund row.
			holder.setBackgroundColor(context.getResources().getColor(
					R.color.MAIN_BODY_BACKGROUND));
		}

		return view;
	}

	// 重写isEnable方法，过滤掉点击事件
	@Override
	public boolean isEnabled(int position) {
		// Without a model every row is disabled.
		return listModel != null
				&& !(listModel.getItemAt(position) instanceof IndexSection);
	}

}
