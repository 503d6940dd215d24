/*
 * Click listener that opens the rate dialog for owner.fundRateItem, which draws from the rates2
 * table.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class RateItemClickListener implements View.OnClickListener {
    final HouseLoanFragment owner;

    RateItemClickListener(HouseLoanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.showRateDialog(owner.fundRateItem);
    }
}
