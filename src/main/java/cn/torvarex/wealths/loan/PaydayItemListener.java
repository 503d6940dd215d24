/*
 * Applies the day picked from the list dialog, storing it as the fragment's paydayDay and
 * relabelling the payday row.
 */
package cn.torvarex.wealths.loan;

import android.content.DialogInterface;

class PaydayItemListener implements DialogInterface.OnClickListener{
    final HouseLoanFragment2 fragment;
    private final String[] payDays;

    PaydayItemListener(HouseLoanFragment2 fragment, String[] payDays){
        this.fragment = fragment;
        this.payDays = payDays;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){

        // which indexes the same array shown in the dialog, so which 4 gives "5" and the label
        // "每月5日".
        fragment.paydayDay = this.payDays[which];

        fragment.paydayItem.bindFormItem("扣款日期", "每月" + this.payDays[which]+"日",
                "", false, false);
    }
}
