/*
 * A click listener for one stock row; on click it passes the type fixed at construction, with the
 * stock's identify and name, to SearchFragment.startWealthDetail.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.modal.KPStock;

/**
 * Opens the add page for a stock under the type given at construction.
 */
class StockItemClickListener implements View.OnClickListener{

	final SearchFragment fragment;
	private final int type;
	private final KPStock item;

	StockItemClickListener(SearchFragment searchFragment, int type, KPStock item){
		this.fragment = searchFragment;
		this.type = type;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		fragment.startWealthDetail(type, item.identify, item.name);
	}
}
