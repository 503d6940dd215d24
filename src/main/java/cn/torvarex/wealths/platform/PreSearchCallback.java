/*
 * Pre-search listener for the platform list in which only closing the search bar acts: it shows
 * loading and reloads the first page without a keyword.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.SearchEventListener;
import cn.torvarex.widget.ViewState;

class PreSearchCallback implements SearchEventListener {
    final PlatformListFragment fragment;

    PreSearchCallback(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        this.fragment.stateView.setViewState(ViewState.LOADING);
        // Status 0 makes the coming result replace the filtered rows instead of being appended to
        // them.
        this.fragment.loader.setStatus(0);
        PlatformListFragment target = this.fragment;
        // The stored keyword is cleared too, so a later pull-to-refresh does not bring the old
        // filter back.
        this.fragment.keyword = "";
        target.requestPage("");
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onSelect(int index) {
    }
}
