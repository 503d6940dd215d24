/*
 * Click handler that selects loan type 2; like type 1, submitting checks only the single amount
 * and rate.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class TypeTwoListener implements View.OnClickListener {
    final HouseLoanFragment fragment;

    TypeTwoListener(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.selectLoanType(2);
    }
}
