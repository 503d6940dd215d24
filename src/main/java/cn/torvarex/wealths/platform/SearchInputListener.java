/*
 * Text listener for the product search screen that keeps the fragment's keyword in step with the
 * input.
 */
package cn.torvarex.wealths.platform;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class SearchInputListener implements SearchCallback {
    final ProductSearchFragment fragment;

    SearchInputListener(ProductSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReset() {
        this.fragment.keyword = "";
        this.fragment.stateView.setViewState(ViewState.TIPS);
    }

    @Override
    public void onTextChanged(String text) {
        this.fragment.keyword = text;
        // Empty text only shows tips and sends no request.
        if(TextUtils.isEmpty(text)) {
            this.fragment.stateView.setViewState(ViewState.TIPS);
        }
        else {
            // Loading is shown, and the loader's status and data list are cleared, before the
            // fragment's ensureHandler runs, so no earlier results are kept.
            this.fragment.stateView.setViewState(ViewState.LOADING);
            this.fragment.loader.setStatus(0);
            this.fragment.loader.setDataList((ArrayList) null);
            this.fragment.ensureHandler();
        }
    }
}
