/*
 * Opens a wealth item's detail on tap. Before opening, it clears the change flag of every entry
 * with the same identify and saves the whole list back to the store.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.WealthStore;
import cn.torvarex.modal.KPWealth;

class WealthClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment host;

    WealthClickListener(HomeFragment actualHost) {
        this.host = actualHost;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while a pull-to-refresh is running.
        if (!this.host.ptrLayout.isRefreshing()) {
            KPWealth wealth = (KPWealth) this.host.wealthList.get(position);
            if (wealth != null) {
                try {
                    WealthStore store = StoreProvider.getWealthStore(this.host.getActivity());
                    // The store is cleared and refilled in wealthList order, so the saved order
                    // matches the grid.
                    store.items.clear();
                    for (int i = 0; i < this.host.wealthList.size(); i++) {
                        KPWealth iwealth = (KPWealth) this.host.wealthList.get(i);
                        // Matching is by identify, so every entry sharing the tapped item's
                        // identify has its flag reset to 0.
                        if (wealth.identify.equals(iwealth.identify)) {
                            iwealth.wealthChangeFlag = 0;
                        }
                        store.items.add(iwealth);
                    }
                    store.save();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.host.openWealthDetail(wealth);
            }
        }
    }
}
