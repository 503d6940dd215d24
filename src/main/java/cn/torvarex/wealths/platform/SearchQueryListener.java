/*
 * Search-text listener for the platform list that reloads the first page whenever the text changes
 * or is reset.
 */
package cn.torvarex.wealths.platform;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

class SearchQueryListener implements SearchCallback {
    final PlatformListFragment fragment;

    SearchQueryListener(PlatformListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        this.fragment.stateView.setViewState(ViewState.LOADING);
        this.fragment.loader.setStatus(0);
        PlatformListFragment target = this.fragment;
        this.fragment.keyword = "";
        target.requestPage("");
    }

    @Override
    public void onTextChanged(String text) {
        // The guard skips text that arrives before initEvents has created the loader.
        if(fragment.loader != null) {
            this.fragment.stateView.setViewState(ViewState.LOADING);
            // Status 0 makes the filtered result replace the current rows; the keyword is stored
            // so that pull-to-refresh keeps the filter.
            this.fragment.loader.setStatus(0);
            PlatformListFragment target = this.fragment;
            this.fragment.keyword = text;
            target.requestPage(text);
        }
    }
}
