/*
 * Dialog click listener for the term chooser. It updates owner.months and the label shown on
 * termItem.
 */
package cn.torvarex.wealths.loan;

import android.content.DialogInterface;

class TermDialogListener implements DialogInterface.OnClickListener {
    final HouseLoanFragment owner;
    private final String[] termOptions;

    TermDialogListener(HouseLoanFragment fragment, String[] options) {
        owner = fragment;
        termOptions = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Example: index 19 gives months "240" and the label "20年/240期", matching the defaults.
        owner.months = "" + (i + 1) * 12;
        String label = "" + termOptions[i];
        owner.termItem.bindFormItem("贷款期限", label, "", false, false);
    }
}
