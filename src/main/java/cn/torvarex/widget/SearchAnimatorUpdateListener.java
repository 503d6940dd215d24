/*
 * Update listener that passes each animated integer value to the pre-search listener's onSelect.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class SearchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchWidget widget;
    private final ValueAnimator animator;

    SearchAnimatorUpdateListener(SearchWidget widget, ValueAnimator animator) {
        this.widget = widget;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The stored animator must produce Integer values, or this cast fails.
        Integer value = (Integer) animator.getAnimatedValue();
        if (widget.preSearchListener != null) {
            widget.preSearchListener.onSelect(value.intValue());
        }

    }
}
