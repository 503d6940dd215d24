/*
 * Click handler that selects loan type 3, for which SubmitListener needs commercial and fund
 * amounts and rates.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class TypeThreeListener implements View.OnClickListener{
    final HouseLoanFragment fragment;

    TypeThreeListener(HouseLoanFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        fragment.selectLoanType(3);
    }
}
