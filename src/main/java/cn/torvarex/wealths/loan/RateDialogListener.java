/*
 * Dialog click listener for the rate chooser. It writes the chosen entry's rate into the widget
 * that opened the dialog.
 */
package cn.torvarex.wealths.loan;

import android.content.DialogInterface;
import android.text.TextUtils;

import cn.torvarex.widget.CreateWealthItemWidget;

import org.json.JSONObject;

class RateDialogListener implements DialogInterface.OnClickListener {

    final HouseLoanFragment owner;
    private final CreateWealthItemWidget targetItem;

    RateDialogListener(HouseLoanFragment fragment, CreateWealthItemWidget item) {
        owner = fragment;
        targetItem = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is looked up in owner.rateList, which showRateDialog used to build the labels.
        // An empty "rate" leaves the widget unchanged.
        String rateValue = ((JSONObject) owner.rateList.get(i)).optString("rate");
        if (!TextUtils.isEmpty(rateValue)) {
            targetItem.setRateData(rateValue);
        }
    }
}
