/*
 * Empties the search box and reports an empty query to the listener.
 */
package cn.torvarex.widget;

import android.view.View;

class SearchClearListener implements View.OnClickListener {

	final SearchWidgetBak widget;

	SearchClearListener(SearchWidgetBak widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		// Clearing the text comes first, so the listener sees the box already empty when it gets
		// "".
		widget.searchInput.setText("");
		if (widget.searchListener != null) {
			widget.searchListener.onQuery("");
		}
	}

}
