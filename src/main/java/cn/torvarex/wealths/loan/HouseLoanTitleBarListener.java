/*
 * Title bar listener for the house loan form. Open returns home, while close and refresh do
 * nothing.
 */
package cn.torvarex.wealths.loan;

import cn.torvarex.widget.TitleBarListener;

class HouseLoanTitleBarListener implements TitleBarListener {
    final HouseLoanFragment owner;

    HouseLoanTitleBarListener(HouseLoanFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onOpen() {
        owner.backToHome();
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onRefresh() {

    }
}
