/*
 * Click listener that empties the search input and, if a search listener is set, tells it to
 * reset.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchWidget widget;

    SearchClearClickListener(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        widget.searchInput.setText("");
        if (widget.searchListener != null) {
            widget.searchListener.onReset();
        }

    }
}
