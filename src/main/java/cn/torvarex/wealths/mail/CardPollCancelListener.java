/*
 * Cancel listener for the poll result dialog; cancelling runs nothing beyond the dialog's own
 * dismissal.
 */
package cn.torvarex.wealths.mail;

import android.content.DialogInterface;

final class CardPollCancelListener implements DialogInterface.OnCancelListener {
    final CardPollFragment owner;

    CardPollCancelListener(CardPollFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
