/*
 * Confirm handler for the poll result dialog. When hosted by HomeActivity, it sets AppState's
 * updateNeeded flag and shows the "mycenter" page; in every case it then dismisses the dialog.
 */
package cn.torvarex.wealths.mail;

import android.app.Activity;
import android.view.View;

import cn.torvarex.framework.AppState;
import cn.torvarex.home.HomeActivity;

final class DialogOkListener implements View.OnClickListener {
    final CardPollFragment owner;

    DialogOkListener(CardPollFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.getActivity();
        if (activity != null && activity instanceof HomeActivity) {
            AppState.getInstance(owner.getActivity()).updateNeeded = true;
            owner.showPage("mycenter");
        }
        owner.resultDialog.dismiss();
    }
}
