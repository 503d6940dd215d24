/*
 * Dialog cancel listener whose only effect is to hide the soft keyboard, using the owner
 * fragment's activity and its panel view.
 */
package cn.torvarex.wealths.callback;

import android.content.DialogInterface;

class CancelHideKeyboardListener implements DialogInterface.OnCancelListener {
    final WealthDetailFragment owner;

    CancelHideKeyboardListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        WealthDetailFragment.hideKeyboard(owner.getActivity(), owner.panel);
    }
}
