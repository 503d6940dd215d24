/*
 * Pull-to-refresh handler for the platform search screen that reloads the platform list for the
 * current user.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.torvarex.framework.AppState;

class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PlatformSearchFragment fragment;

    AccountRefreshListener(PlatformSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The keyword is always empty here, so a refresh never reuses search text; queryByPlatform
        // also sets the loader's page index to 1.
        fragment.loader.queryByPlatform(AppState.getInstance(this.fragment.getActivity()).getUserId(), "");
    }
}
