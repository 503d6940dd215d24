/*
 * Title bar callbacks for the change-password page: onOpen leaves the page by going home, and
 * onClose submits the new password through the page's validation in ensureHandler.
 */
package cn.torvarex.home;

import cn.torvarex.widget.PanelLifecycleCallback;

class ChangePasswordBarListener implements PanelLifecycleCallback {
    final ChangePasswordPage page;

    ChangePasswordBarListener(ChangePasswordPage fragment) {
        page = fragment;
    }

    @Override public void onOpen() {
        page.backToHome();
    }

    @Override public void onClose() {
        page.ensureHandler();
    }

    @Override public void onRefresh() {

    }
}
