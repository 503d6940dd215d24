/*
 * Title-bar callbacks for the fund search screen. Only onOpen acts, by calling the fragment's
 * backToHome; close and refresh do nothing.
 */
package cn.torvarex.wealths.fund;

import cn.torvarex.widget.TitleBarListener;

class FundTitleBarListener implements TitleBarListener {
    final FundListFragment fragment;

    FundTitleBarListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
        fragment.backToHome();
    }

    @Override
    public void onRefresh() {
    }
}
