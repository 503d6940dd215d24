/*
 * Reacts to the search widget opening, closing and moving, keeping the fragment's search state,
 * list and title bar margin in step.
 */
package cn.torvarex.wealths.housefund;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class PreSearchListener implements SearchEventListener {

	final HouseFundFragment fragment;

	PreSearchListener(HouseFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onOpen() {
		fragment.setSearchActive(true);
	}

	@Override
	public void onClose() {
		fragment.setSearchActive(false);
		fragment.keyword = "";
		// Closing refetches with an empty query so the full unfiltered list comes back.
		fragment.model.fetchFunds(fragment.keyword);
		fragment.stateView.setViewState(ViewState.CONTENT);
	}

	@Override
	public void onSelect(int distance) {
		fragment.sendTopMargin(distance);
	}
}
