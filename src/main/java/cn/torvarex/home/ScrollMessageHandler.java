/*
 * Runs search-screen work on the handler's thread, selected by message code. Code 1 refreshes the
 * UI, and code 2 restores the saved vertical scroll position.
 */
package cn.torvarex.home;

import android.os.Handler;
import android.os.Message;

class ScrollMessageHandler extends Handler {
    final SearchFragment host;

    ScrollMessageHandler(SearchFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.host.refreshUI();
                return;
            case 2:
                // A scrollY of 0 is treated as nothing to restore.
                if (this.host.scrollY != 0) {
                    this.host.scrollView.scrollTo(0, this.host.scrollY);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
