/*
 * Reacts to status codes sent through SelectCallback. It posts a handler message, shows the empty
 * state, or dismisses the bottom mask, depending on the code and the host's state.
 */
package cn.torvarex.home;

import cn.torvarex.framework.AppState;
import cn.torvarex.framework.SelectCallback;
import cn.torvarex.framework.UMApp;

class ServerStatusHandler implements SelectCallback {
    final HomeFragment host;

    ServerStatusHandler(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onSelect(int index) {
        // The checks are independent ifs, and each code matches at most one of them.
        if (index == 300 || index == 400) {
            this.host.getHandler().obtainMessage(1005).sendToTarget();
        }
        // The empty state is shown only for 901, when the wealth list is null or empty and the app
        // state reports isBackground.
        if ((index == 901 && (this.host.wealthList == null || this.host.wealthList.size() == 0)) && AppState.getInstance(UMApp.getInstance()).isBackground) {
            this.host.setEmptyStateVisible(true);
        }
        // The mask is dismissed only while it is visible (visibility 0).
        if (index == 903 && this.host.bottomMask.getVisibility() == 0) {
            this.host.bottomMask.dismiss(true);
        }
    }
}
