/*
 * Cancel listener that showShareDialog attaches to its share dialog. Cancelling runs no extra
 * code.
 */
package cn.torvarex.home;

import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
    final WebViewFragment host;

    ShareDialogCancelListener(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
