/*
 * Click handler for one recommended-fund button: it keeps the fund given at construction and hands
 * it to the list fragment's openFundDetail when tapped.
 */
package cn.torvarex.wealths.fund;

import android.view.View;

import cn.torvarex.modal.KPFund;

class FundItemClickAction implements View.OnClickListener {
    final FundListFragment fragment;
    private final KPFund fund;

    FundItemClickAction(FundListFragment fundlistfragment, KPFund kpfund) {
        fragment = fundlistfragment;
        fund = kpfund;
    }

    @Override
    public void onClick(View view) {
        fragment.openFundDetail(fund);
    }
}
