/*
 * Selection callback that forwards the chosen wealth and index to owner.showEditDialog, always
 * with false as the third argument.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.modal.KPWealth;

class DirectSelectListener implements WealthSelectCallback {
    final WealthDetailFragment owner;

    DirectSelectListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onWealthSelected(KPWealth wealth, int index) {
        owner.showEditDialog(wealth, index, false);
    }
}
