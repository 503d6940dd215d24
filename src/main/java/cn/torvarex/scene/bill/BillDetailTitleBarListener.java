/*
 * Title bar callback for the bill detail screen: onOpen returns home through the fragment's
 * backToHome, while refresh and close events are ignored.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.PanelLifecycleCallback;

class BillDetailTitleBarListener implements PanelLifecycleCallback {
    final BillDetailFragment fragment;

    BillDetailTitleBarListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onOpen() {
        fragment.backToHome();
    }

    @Override
    public void onClose() {

    }
}
