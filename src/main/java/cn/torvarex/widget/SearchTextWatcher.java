package cn.torvarex.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Passes every change of the search text to the widget's search listener.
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
        if (widget.searchListener != null) {
            widget.searchListener.onTextChanged(s.toString());
        }
    }
}
