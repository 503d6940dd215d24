/*
 * Title bar callbacks for the sort screen. onOpen returns to home. onClose does nothing when the
 * list is empty; otherwise it replaces the stored wealth items with the fragment's current order,
 * saves them, and calls ensureHandler to send that order to the server.
 */
package cn.torvarex.home;

import cn.torvarex.data.StoreProvider;
import cn.torvarex.data.WealthStore;
import cn.torvarex.widget.PanelLifecycleCallback;

class SortActionHandler implements PanelLifecycleCallback{
	final WealthSortFragment fragment;
	
	SortActionHandler(WealthSortFragment wealthSortFragment){
		this.fragment = wealthSortFragment;
	}
	
	@Override
	public void onOpen() {
		fragment.backToHome();
	}
	
	@Override
	public void onRefresh() {
	
	}
	
	@Override
	public void onClose() {
		if (fragment.wealthList == null || fragment.wealthList.size() == 0){
			return;
		}
		
		WealthStore store = StoreProvider.getWealthStore(fragment.getActivity());
		// The store's list is cleared and refilled in place, so it ends up holding the same
		// objects in the new order.
		store.items.clear();
		
		for (int i = 0; i < fragment.wealthList.size(); i++) {
			store.items.add(fragment.wealthList.get(i));
		}
		
		store.save();
		
		fragment.ensureHandler();
	}
}
