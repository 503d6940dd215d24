/*
 * Dialog cancel listener that hides the keyboard from owner.amountEdit and then calls
 * owner.scheduleRefresh, in that order, so cancelling still leads to a refresh.
 */
package cn.torvarex.wealths.callback;

import android.content.DialogInterface;

class CancelRefreshListener implements DialogInterface.OnCancelListener {
    final WealthDetailFragment owner;

    CancelRefreshListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        WealthDetailFragment.hideKeyboard(owner.getActivity(), owner.amountEdit);
        owner.scheduleRefresh();
    }
}
