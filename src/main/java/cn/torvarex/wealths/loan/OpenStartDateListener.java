/*
 * Click handler for the start row that opens the date picker, which is seeded from the fragment's
 * shared calendar.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class OpenStartDateListener implements View.OnClickListener{
    final HouseLoanFragment2 fragment;

    OpenStartDateListener(HouseLoanFragment2 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        fragment.showStartDatePicker();
    }
}
