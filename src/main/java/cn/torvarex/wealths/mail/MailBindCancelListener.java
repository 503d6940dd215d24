/*
 * Cancel listener for the verification-code dialog; cancelling runs nothing beyond closing the
 * dialog.
 */
package cn.torvarex.wealths.mail;

import android.content.DialogInterface;

final class MailBindCancelListener implements DialogInterface.OnCancelListener {
    final MailBindFragment owner;

    MailBindCancelListener(MailBindFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
