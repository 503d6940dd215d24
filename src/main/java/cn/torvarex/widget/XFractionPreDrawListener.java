/*
 * Applies the stored horizontal fraction once, just before the layout is first drawn.
 */
package cn.torvarex.widget;

import android.view.ViewTreeObserver;

class XFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final SlidingRelativeLayout layout;

	XFractionPreDrawListener(SlidingRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
		// The listener stored in the layout is removed, so this runs only once. Because it runs
		// after layout, the view's size is already known.
		layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
		layout.setXFraction(layout.xFraction);
		return true;
	}
}
