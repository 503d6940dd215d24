/*
 * Click listener that opens the detail page for one money fund. It passes the type given at
 * construction along with the fund's identify and name, which are read at click time.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.modal.KPMoneyFund;

class FundClickListener implements View.OnClickListener{

	final SearchFragment fragment;
	private final int type;
	private final KPMoneyFund mfund;

	FundClickListener(SearchFragment searchFragment,
            int type, KPMoneyFund fund){
		this.fragment = searchFragment;
		this.type = type;
		this.mfund = fund;
	}
	
	@Override
	public void onClick(View v) {
		fragment.startWealthDetail(type, mfund.identify, mfund.name);
	}
}
