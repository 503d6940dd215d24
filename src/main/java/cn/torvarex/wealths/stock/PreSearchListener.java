/*
 * Passes the search widget's open, close and select events on to the stock search fragment. Open
 * and close switch its search mode, and select forwards a title-bar offset.
 */
package cn.torvarex.wealths.stock;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class PreSearchListener implements SearchEventListener {
    final StockSearchFragment fragment;

    PreSearchListener(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        this.fragment.setSearching(false);
    }

    @Override
    public void onOpen() {
        // Search mode is switched on first because setSearching makes the state view visible; only
        // then is the view set to its tips state.
        this.fragment.setSearching(true);
        this.fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onSelect(int height) {
        // The height becomes the title bar's top margin, applied through a 905 message on the
        // fragment's handler.
        this.fragment.sendTitleMargin(height);
    }
}
