/*
 * Dialog click listener for the repayment method chooser. It reads the clicked entry from the same
 * JSON array the labels came from.
 */
package cn.torvarex.wealths.loan;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RepayDialogListener implements DialogInterface.OnClickListener {
    final HouseLoanFragment owner;
    private final JSONArray repayOptions;

    RepayDialogListener(HouseLoanFragment fragment, JSONArray array) {
        owner = fragment;
        repayOptions = array;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (repayOptions != null) {
            try {
                JSONObject obj = repayOptions.getJSONObject(i);
                if (obj != null) {
                    // Stores the entry's "id" in owner.payId for ensureHandler and rebinds
                    // repayItem to show the chosen category. Example: index 1 sets payId "2".
                    owner.payId = obj.optString("id");
                    owner.repayItem.bindFormItem("还款方式", "" + obj.optString("category"), "", false, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
