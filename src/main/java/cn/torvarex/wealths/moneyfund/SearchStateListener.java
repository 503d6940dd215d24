/*
 * Ties the search widget's open and close to the fragment. Opening enters the searching state and
 * shows tips. Closing leaves it, reloads the full list with an empty query and shows content, and
 * each reported height becomes the title bar's top margin.
 */
package cn.torvarex.wealths.moneyfund;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class SearchStateListener implements SearchEventListener {

	final MoneyFundListFragment outer;

	SearchStateListener(MoneyFundListFragment fundlistfragment) {
		outer = fundlistfragment;
	}

	@Override
	public void onOpen() {
		outer.setSearchingState(true);
		outer.stateView.setViewState(ViewState.TIPS);
	}

	@Override
	public void onSelect(int height) {
		outer.postTopMargin(height);
	}

	@Override
	public void onClose() {
		outer.setSearchingState(false);
		outer.listModel.loadFunds("");
		outer.stateView.setViewState(ViewState.CONTENT);
	}

}
