/*
 * Title bar callback for InputPasswordFragment: onOpen sends the user back to the home screen
 * through backToHome, and close and refresh events are ignored.
 */
package cn.torvarex.scene.password;

import cn.torvarex.widget.PanelLifecycleCallback;

class InputPasswordBackListener implements PanelLifecycleCallback {
    final InputPasswordFragment fragment;

    InputPasswordBackListener(InputPasswordFragment fragment) {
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
