/*
 * Cancel listener that showShareMenu attaches to its share dialog. Cancelling runs no extra code.
 */
package cn.torvarex.home;

import android.content.DialogInterface;

class ShareMenuCancelListener implements DialogInterface.OnCancelListener {
    final WebViewFragment host;

    ShareMenuCancelListener(WebViewFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
