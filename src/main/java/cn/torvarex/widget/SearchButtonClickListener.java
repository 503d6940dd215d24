/*
 * Click listener that expands the search widget when search is enabled; otherwise it calls the
 * pre-search listener's onClose, if one is set.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchWidget widget;

    SearchButtonClickListener(SearchWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        if (widget.searchEnable) {
            widget.expand();
        } else if (widget.preSearchListener != null) {
            widget.preSearchListener.onClose();
        }
    }
}
