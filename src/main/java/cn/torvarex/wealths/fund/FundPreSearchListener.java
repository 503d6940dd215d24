/*
 * Reacts to the search widget. Opening switches the fragment into search mode with the tips state,
 * closing returns to the recommendations, and a selection value is passed on as the title bar's
 * top margin.
 */
package cn.torvarex.wealths.fund;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class FundPreSearchListener implements SearchEventListener {
    final FundListFragment fragment;

    FundPreSearchListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onClose() {
        fragment.setSearching(false);
    }

    @Override
    public void onOpen() {
        fragment.setSearching(true);
        fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onSelect(int i) {
        fragment.postTopMargin(i);
    }
}
