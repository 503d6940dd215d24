/*
 * Click handler that selects loan type 1; SubmitListener then checks the single amount and rate
 * fields.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class TypeOneListener implements View.OnClickListener {
    final HouseLoanFragment fragment;

    TypeOneListener(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.selectLoanType(1);
    }
}
