/*
 * Title bar callback for the network status page: onOpen sends the fragment back to home, while
 * onClose and onRefresh do nothing.
 */
package cn.torvarex.home;

import cn.torvarex.widget.PanelLifecycleCallback;

class NetworkStatusTitleListener implements PanelLifecycleCallback {

    final NetworkStatusFragment fragment;
    NetworkStatusTitleListener(NetworkStatusFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        fragment.backToHome();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRefresh() {

    }
}
