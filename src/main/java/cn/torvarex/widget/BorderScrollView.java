/*
 * On every scroll change, checks the offset against the view's top and its only child's bottom,
 * and forwards the result to whichever of the two listeners is set. Both may be set, and both get
 * the same events.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset and when it reaches the top or the bottom.
 */
public class BorderScrollView extends ScrollView {

	private ScrollStateListener stateListener;
	private RefreshListener refreshListener;

	public BorderScrollView(Context context) {
		super(context);
	}

	public BorderScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnBorderListener(ScrollStateListener listener) {
		stateListener = listener;
	}

	public void setOnBorderListener(RefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View child = getChildAt(0);
		boolean top = t <= 0;
		// Bottom is reached when offset plus height meets the child's end, e.g. 1200 plus 800
		// against a 2000-pixel child. A child no taller than the view is both top and bottom, and
		// the else-if below then reports only top.
		boolean bottom = child != null && t + getHeight() >= child.getHeight();
		if (stateListener != null) {
			stateListener.onScroll(t);
			if (top) {
				stateListener.hideButton();
			} else if (bottom) {
				stateListener.resetButton();
			}
		}
		if (refreshListener != null) {
			refreshListener.onRefreshProgress(t);
			if (top) {
				refreshListener.onDataRefresh();
			} else if (bottom) {
				refreshListener.onRefreshRequested();
			}
		}
	}
}
