/*
 * Click handler that asks HouseLoanFragment to show its repayment dialog; it holds no state of its
 * own.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class QueryListener implements View.OnClickListener {
    final HouseLoanFragment fragment;

    QueryListener(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.showRepayDialog();
    }
}
