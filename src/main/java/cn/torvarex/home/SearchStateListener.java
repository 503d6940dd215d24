/*
 * Search event listener whose only action is to return the fragment to home when the search panel
 * closes; select and open events are ignored.
 */
package cn.torvarex.home;

import cn.torvarex.widget.SearchEventListener;

class SearchStateListener implements SearchEventListener{
	final SearchFragment fragment;
	
	SearchStateListener(SearchFragment searchFragment){
		this.fragment = searchFragment;
	}
	
	@Override
	public void onSelect(int type) {
		
	}
	@Override
	public void onOpen() {
	}
	@Override
	public void onClose() {
		fragment.backToHome();
	}
}
