/*
 * Ends edit mode on drop. When the drag changed the order, it rewrites the wealth store in
 * wealthList order, saves it, then syncs the list.
 */
package cn.torvarex.home;

import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.WealthStore;

import com.askerov.dynamicgrid.DynamicGridView;

class DynamicGridDropHandler implements DynamicGridView.OnDropListener {
    final HomeFragment host;

    DynamicGridDropHandler(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onActionDrop() {
        this.host.gridView.stopEditMode();
        // A save happens if the last drag callback moved an item or the start position differs
        // from the latest target. Otherwise the store is left untouched.
        if (this.host.isLoaded || this.host.lastWidth != this.host.lastHeight) {
            WealthStore store = StoreProvider.getWealthStore(this.host.getActivity());
            // The store is cleared and refilled, so its order ends up matching wealthList.
            store.items.clear();
            for (int i = 0; i < this.host.wealthList.size(); i++) {
                store.items.add(this.host.wealthList.get(i));
            }
            store.save();
            this.host.syncUnsyncedWealths(this.host.wealthList);
        }
    }
}
