/*
 * Handles title-bar panel callbacks for the stock search screen. Only onOpen acts, sending the
 * fragment back home; close and refresh are ignored.
 */
package cn.torvarex.wealths.stock;

import cn.torvarex.widget.PanelLifecycleCallback;

class SearchTitleBarListener implements PanelLifecycleCallback {
    final StockSearchFragment fragment;

    SearchTitleBarListener(StockSearchFragment fragment) {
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
