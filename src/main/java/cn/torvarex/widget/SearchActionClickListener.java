/*
 * Click listener that collapses the search widget when search is enabled; otherwise it calls the
 * pre-search listener's onOpen, if one is set.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchActionClickListener implements View.OnClickListener {
    final SearchWidget widget;

    SearchActionClickListener(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        if (widget.searchEnable) {
            widget.collapse();
        } else if (widget.preSearchListener != null) {
            widget.preSearchListener.onOpen();
        }
    }
}
