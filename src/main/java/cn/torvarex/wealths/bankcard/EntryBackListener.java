/*
 * Back-control handler for the entry screen's title bar: onOpen returns home through backToHome,
 * and close and refresh events are ignored.
 */
package cn.torvarex.wealths.bankcard;

import cn.torvarex.widget.PanelLifecycleCallback;

class EntryBackListener implements PanelLifecycleCallback {

    BankCardEntryFragment fragment;

    EntryBackListener(BankCardEntryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onOpen() {
        this.fragment.backToHome();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRefresh() {

    }
}
