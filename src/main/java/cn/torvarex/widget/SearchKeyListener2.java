/*
 * Runs the search when Enter is pressed in the widget's search input. The context must be a
 * HomeActivity.
 */
package cn.torvarex.widget;

import android.view.KeyEvent;
import android.view.View;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.home.HomeActivity;

/**
 * Submits the search query when the enter key is pressed.
 */
class SearchKeyListener2 implements View.OnKeyListener {
	final SearchWidgetBak widget;

	SearchKeyListener2(SearchWidgetBak widget) {
		this.widget = widget;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the ACTION_DOWN of Enter runs a search. The matching key-up is ignored, so one
		// press gives one query.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				String query = widget.searchInput.getText().toString().trim();
				// Without a listener, Enter does nothing: the activity is not told and the
				// keyboard stays open.
				if (widget.searchListener != null) {
					widget.searchListener.onQuery(query);
					((HomeActivity) widget.getContext()).onSearchSubmitted();
					BaseFragment.hideKeyboard(widget.getContext(), widget.searchInput);
				}
			}
		}
		// Returning false lets the input's own key handling still receive the event.
		return false;
	}
}
