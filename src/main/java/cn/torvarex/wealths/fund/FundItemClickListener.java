/*
 * Handles taps on rows of the fund list by looking up the tapped position in the fragment's
 * adapter and opening that fund's detail screen.
 */
package cn.torvarex.wealths.fund;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPFund;

class FundItemClickListener implements AdapterView.OnItemClickListener {
    final FundListFragment fragment;

    FundItemClickListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The adapter returns null while it holds no funds, and openFundDetail does nothing for
        // null.
        KPFund kpfund = (KPFund)fragment.adapter.getItem(i);
        fragment.openFundDetail(kpfund);
    }
}
