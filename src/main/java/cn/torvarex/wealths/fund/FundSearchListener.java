/*
 * Reacts to search text. Each non-empty change starts a new search from offset 0, and empty text
 * or a reset shows the tips state.
 */
package cn.torvarex.wealths.fund;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class FundSearchListener implements SearchCallback {
    final FundListFragment fragment;

    FundSearchListener(FundListFragment fundlistfragment) {
        fragment = fundlistfragment;
    }

    @Override
    public void onReset() {
        fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onTextChanged(String s) {
        fragment.keyword = s;
        if (TextUtils.isEmpty(s)) {
            fragment.stateView.setViewState(ViewState.TIPS);
        } else {
            fragment.stateView.setViewState(ViewState.LOADING);
            fragment.loader.setStatus(0);
            // Old loader data is dropped and the offset reset, so the reply counts as a first page
            // and replaces the list.
            fragment.loader.setDataList((ArrayList) null);
            fragment.loader.searchFunds(s);
        }
    }
}
