/*
 * Delete confirmation for one grid cell. It leaves delete state on the panel and asks the current
 * HomeFragment to delete the item.
 */
package cn.torvarex.home;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;
import cn.torvarex.widget.AnimationDoneListener;

class WealthDeleteHandler implements AnimationDoneListener {
    final WealthGridAdapter host;
    private final WealthPanel panel;
    /**
     * This index is captured when the cell is bound in getView, and it is used to look up the item
     * at confirmation time.
     */
    private final int position;

    WealthDeleteHandler(WealthGridAdapter actualHost, WealthPanel wealthView, int itemIndex) {
        this.host = actualHost;
        this.panel = wealthView;
        this.position = itemIndex;
    }

    @Override
    public void onDeleteConfirmed() {
        this.panel.setDeleteState(false);
        // The adapter's context is cast to HomeActivity. Deletion happens only when that
        // activity's current fragment is a HomeFragment.
        BaseFragment fragment = ((HomeActivity) this.host.getContext()).getCurrentFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).deleteWealth((KPWealth) this.host.items.get(this.position), this.position);
        }
    }
}
