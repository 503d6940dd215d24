/*
 * Title bar listener for the wealth detail screen. Open goes back home. Close opens the bill
 * detail only when owner.wealth is a KPCreaditWealth. Refresh does nothing.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.TitleBarListener;

class WealthTitleBarListener implements TitleBarListener {
    final WealthDetailFragment owner;

    WealthTitleBarListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onOpen() {
        owner.backToHome();
    }

    @Override
    public void onClose() {
        // For other wealth types, or a null wealth, close has no effect.
        if (owner.wealth != null && (owner.wealth instanceof KPCreaditWealth)) {
            String data = "";
            // A null credit leaves the data empty, so openBillDetail still runs, with "" and the
            // identify.
            if (((KPCreaditWealth) owner.wealth).credit != null) {
                data = ((KPCreaditWealth) owner.wealth).credit.toJson().toString();
            }
            owner.openBillDetail(data, ((KPWealth) owner.wealth).identify);
        }
    }

    @Override
    public void onRefresh() {

    }
}
