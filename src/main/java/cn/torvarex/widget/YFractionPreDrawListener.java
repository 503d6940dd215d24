/*
 * Applies the stored vertical fraction once, just before the layout is first drawn.
 */
package cn.torvarex.widget;

import android.view.ViewTreeObserver;

class YFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SlidingRelativeLayout layout;

	YFractionPreDrawListener(SlidingRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {

		// The listener stored in the layout is removed, so this runs only once. Returning true
		// lets the current frame be drawn.
		layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
		layout.setYFraction(layout.yFraction);
		return true;
	}
}
