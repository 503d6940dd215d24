/*
 * Click handler that opens HouseLoanFragment's rate dialog for its commercialRateItem field, the
 * rate SubmitListener reads for type 3.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class PaydayListener implements View.OnClickListener {
    final HouseLoanFragment fragment;

    PaydayListener(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.showRateDialog(fragment.commercialRateItem);
    }
}
