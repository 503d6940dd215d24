/*
 * Turns each change in the search text into a new city-list fetch for that text, showing the
 * loading state meanwhile.
 */
package cn.torvarex.wealths.housefund;

import android.text.TextUtils;

import cn.torvarex.widget.SearchCallback;
import cn.torvarex.widget.ViewState;

import java.util.ArrayList;

class SearchListener implements SearchCallback {

	final HouseFundFragment fragment;

	SearchListener(HouseFundFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReset() {

	}

	@Override
	public void onTextChanged(String text) {
		text = TextUtils.isEmpty(text) ? "" : text;
		fragment.keyword = text;
		fragment.stateView.setViewState(ViewState.LOADING);
		fragment.model.setStatus(0);
		// Status and data list are reset first so the model holds nothing stale until the new
		// reply arrives; null or empty text becomes "".
		fragment.model.setDataList((ArrayList<?>) null);
		fragment.model.fetchFunds(text);
	}
}
