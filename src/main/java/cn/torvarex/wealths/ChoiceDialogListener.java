/*
 * Handles a pick from the bank choice dialog. items and fragment.banks are read by the same index,
 * so both must list the banks in the same order.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import cn.torvarex.framework.UMApp;

import org.json.JSONObject;

/**
 * Puts the chosen bank into the deposit form: its id, its JSON and its name on the bank label.
 */
class ChoiceDialogListener implements OnClickListener {

	final FixedDepositFragment fragment;
	private final String[] items;

	ChoiceDialogListener(FixedDepositFragment fragment, String[] items) {
		this.fragment = fragment;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UMApp.getInstance().showToast(items[which]);
		JSONObject jj = (JSONObject) fragment.banks.get(which);
		// A null entry in banks keeps bankId and selectedBank from the previous pick, while the
		// label below still changes.
		if (jj != null) {
			fragment.bankId = jj.optString("id");
			fragment.selectedBank = jj;
		}
		fragment.dueLabel.setText(items[which]);
	}

}
