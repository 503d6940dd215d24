/*
 * Guards the amount field of FixedDepositFragment by checking its whole text on every change and
 * truncating it when it is both too long and too large.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Cuts deposit amounts longer than 10 characters whose value is above 999999999 back to their
 * first 10 characters, keeping the cursor inside the text.
 */
class AmountLimitTextWatcher implements TextWatcher {

	final FixedDepositFragment fragment;

	AmountLimitTextWatcher(FixedDepositFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int maxLen = 10;
		float maxMoney = 999999999;
		// The field itself is read rather than s, so the check sees the text as it now stands.
		Editable editable = fragment.amountEdit.getText();
		// Both conditions must hold: 12345678901 has 11 characters and is above the limit, so it
		// becomes 1234567890.
		if (editable.length() > maxLen && Float.parseFloat(editable.toString()) > maxMoney) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			// setText runs this watcher again. The shorter text then fails the length test, which
			// ends the repeat.
			fragment.amountEdit.setText(editable.toString().substring(0, maxLen));
			editable = fragment.amountEdit.getText();
			// The cursor is clamped to the new length so that setSelection stays in range.
			if (selEndIndex > editable.length()) {
				selEndIndex = editable.length();
			}
			Selection.setSelection(editable, selEndIndex);
		}
	}

}
