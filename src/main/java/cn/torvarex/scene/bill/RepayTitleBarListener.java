/*
 * Title bar callback for the repay screen: onOpen returns home through the fragment's backToHome,
 * while refresh and close events are ignored.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.PanelLifecycleCallback;

class RepayTitleBarListener implements PanelLifecycleCallback {
    final CreditRepayFragment fragment;

    RepayTitleBarListener(CreditRepayFragment fragment) {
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
