/*
 * Selection callback that behaves the same as DirectSelectListener, calling owner.showEditDialog
 * with the wealth, the index and false.
 */
package cn.torvarex.wealths.callback;

import cn.torvarex.modal.KPWealth;

class FallbackSelectListener implements WealthSelectCallback {
    final WealthDetailFragment owner;

    FallbackSelectListener(WealthDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onWealthSelected(KPWealth wealth, int index) {
        owner.showEditDialog(wealth, index, false);
    }
}
