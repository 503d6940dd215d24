/*
 * Dialog dismiss listener that hides the soft keyboard from owner.amountEdit whenever the dialog
 * closes, for any reason.
 */
package cn.torvarex.wealths.callback;

import android.content.DialogInterface;

class DismissHideListener implements DialogInterface.OnDismissListener {
    final WealthDetailFragment owner;

    DismissHideListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        WealthDetailFragment.hideKeyboard(owner.getActivity(), owner.amountEdit);
    }
}
