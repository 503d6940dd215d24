/*
 * Title-bar listener for the platform list screen in which only the open event acts, returning to
 * home, while close and refresh do nothing.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.TitleBarListener;

class ErrorRetryCallback implements TitleBarListener {
    final PlatformListFragment fragment;

    ErrorRetryCallback(PlatformListFragment fragment) {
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
