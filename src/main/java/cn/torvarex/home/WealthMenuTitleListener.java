/*
 * Title bar callback for the wealth grid: onOpen returns the fragment to home, onClose runs
 * openGlobalSearch, and onRefresh does nothing.
 */
package cn.torvarex.home;

import cn.torvarex.widget.PanelLifecycleCallback;

class WealthMenuTitleListener implements PanelLifecycleCallback{

    final HomeWealthFragment fragment;
    WealthMenuTitleListener(HomeWealthFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        fragment.backToHome();
    }

    @Override
    public void onClose() {
        fragment.openGlobalSearch();
    }

    @Override
    public void onRefresh() {

    }
}
