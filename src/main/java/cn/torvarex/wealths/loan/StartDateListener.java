/*
 * Click handler that opens HouseLoanFragment's rate dialog for rateItem, the single rate
 * SubmitListener reads for types 1 and 2.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class StartDateListener implements View.OnClickListener{
    final HouseLoanFragment fragment;

    StartDateListener(HouseLoanFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        fragment.showRateDialog(fragment.rateItem);
    }
}
