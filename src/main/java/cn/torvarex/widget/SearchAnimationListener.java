/*
 * Passes each frame of a search animation to the widget's pre-search listener as an integer size.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

/**
 * Animation update listener, forwards the animated value to the widget's
 * listener.
 */
class SearchAnimationListener implements
		ValueAnimator.AnimatorUpdateListener {
	final SearchWidget widget;
	private final ValueAnimator animator;

	SearchAnimationListener(SearchWidget widget, ValueAnimator animator) {
		this.widget = widget;
		this.animator = animator;

	}

	@Override
	public void onAnimationUpdate(ValueAnimator va) {
		// The value is read from the captured animator, not from va. That animator must produce
		// Integer values, or the cast throws.
		final Integer animWidth = (Integer) animator.getAnimatedValue();
		if (widget.preSearchListener != null) {
			widget.preSearchListener.onSelect(animWidth);
		}
	}
}
