/*
 * A click listener for one finance product row; on click it passes the type fixed at construction,
 * with the item's identify and name, to SearchFragment.startWealthDetail.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.modal.KPFinance;

/**
 * Opens the add page for a finance product under the type given at construction.
 */
class FinanceItemClickListener implements View.OnClickListener{

	final SearchFragment fragment;
	private final int type;
	private final KPFinance item;

	FinanceItemClickListener(SearchFragment searchFragment, int type, KPFinance item){
		this.fragment = searchFragment;
		this.type = type;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		fragment.startWealthDetail(type, item.identify, item.name);
	}
}
