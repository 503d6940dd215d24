/*
 * Click handler for the payday row that opens the fragment's list of days 1 to 30.
 */
package cn.torvarex.wealths.loan;

import android.view.View;

class OpenPaydayListener implements View.OnClickListener{
    final HouseLoanFragment2 fragment;

    OpenPaydayListener(HouseLoanFragment2 fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v){
        fragment.ensureHandler();
    }
}
