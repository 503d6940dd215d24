/*
 * Title-bar listener for the platform search screen in which only the open event acts, returning
 * to home.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.TitleBarListener;

class ReloadCallback implements TitleBarListener {
    final PlatformSearchFragment fragment;

    ReloadCallback(PlatformSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
        this.fragment.backToHome();
    }

    @Override
    public void onRefresh() {
    }
}
