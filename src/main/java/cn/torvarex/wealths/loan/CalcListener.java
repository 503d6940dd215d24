/*
 * Click handler that forwards any tap to HouseLoanFragment.showTermDialog and passes no view data
 * along.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class CalcListener implements View.OnClickListener {
    final HouseLoanFragment fragment;

    CalcListener(HouseLoanFragment fragment) {
        this.fragment = fragment;
    }


    @Override public void onClick(View v) {
        fragment.showTermDialog();
    }
}
