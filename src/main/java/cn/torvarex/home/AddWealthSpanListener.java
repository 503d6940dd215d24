/*
 * A clickable span for the no-result text that calls SearchFragment.openAddWealth when tapped.
 */
package cn.torvarex.home;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span in the no result text that opens the custom wealth page.
 */
class AddWealthSpanListener extends ClickableSpan {
	final SearchFragment fragment;
	String text;

	AddWealthSpanListener(SearchFragment fragment, String text) {
		this.fragment = fragment;
		this.text = text;
	}

	@Override
	public void onClick(View widget) {
		fragment.openAddWealth();
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The link keeps a fixed blue colour and drops the default underline, whatever the
		// surrounding text style is.
		ds.setColor(Color.parseColor("#33b5e5"));
		ds.setUnderlineText(false);
	}
}
