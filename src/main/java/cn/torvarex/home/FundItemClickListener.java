/*
 * A click listener for one fund row; on click it passes the type fixed at construction, with the
 * fund's identify and name, to SearchFragment.startWealthDetail.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.modal.KPFund;

/**
 * Opens the add page for a fund under the type given at construction.
 */
class FundItemClickListener implements View.OnClickListener{

	final SearchFragment fragment;
	private final int type;
	private final KPFund item;

	FundItemClickListener(SearchFragment searchFragment, int type, KPFund item){
		this.fragment = searchFragment;
		this.type = type;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		fragment.startWealthDetail(type, item.identify, item.name);
	}
}
