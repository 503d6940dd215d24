/*
 * Keeps the fragment's keyword in step with the search box. Empty input shows the tips state; any
 * other text shows loading and starts a new search from status 0.
 */
package cn.torvarex.wealths.stock;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class SearchTextListener implements SearchCallback {
    final StockSearchFragment fragment;

    SearchTextListener(StockSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        this.fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onTextChanged(String keyword) {
        this.fragment.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            this.fragment.stateView.setViewState(ViewState.TIPS);
        } else {
            this.fragment.stateView.setViewState(ViewState.LOADING);
            // Resetting status to 0 and clearing the loader's list makes refreshUI replace the old
            // keyword's rows with this keyword's first page instead of appending to them.
            this.fragment.stockLoader.setStatus(0);
            this.fragment.stockLoader.setDataList((ArrayList) null);
            this.fragment.stockLoader.search(keyword);
        }
    }
}
