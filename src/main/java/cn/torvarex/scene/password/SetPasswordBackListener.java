/*
 * Title bar callback for SetPasswordFragment: onOpen returns to the home screen through
 * backToHome, while close and refresh events do nothing.
 */
package cn.torvarex.scene.password;

import cn.torvarex.widget.PanelLifecycleCallback;

class SetPasswordBackListener implements PanelLifecycleCallback {
    final SetPasswordFragment fragment;

    SetPasswordBackListener(SetPasswordFragment fragment) {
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
