/*
 * Only afterTextChanged acts. It reports the whole current text on every edit while the input has
 * focus and a listener is set.
 */
package cn.torvarex.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes the user's changes of the search text (the input has focus) to the widget's search
 * listener; a screen that fills in a keyword it was given searches for it itself.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchWidget widget;

    SearchTextWatcher(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null listener drops every change. Text set in code while another view holds focus is
        // not reported.
        if (widget.searchListener != null && widget.searchInput.hasFocus()) {
            widget.searchListener.onTextChanged(s.toString());
        }
    }
}
