/*
 * Applies the layout's stored vertical fraction just before a draw, then unregisters the layout's
 * pre-draw listener so this runs once.
 */
package cn.torvarex.framework.libfragment;

import android.view.ViewTreeObserver;

class YFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlidingRelativeLayout layout;

    YFractionPreDrawListener(SlidingRelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public boolean onPreDraw() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this.layout.preDrawListener);
        this.layout.setYFraction(this.layout.yFraction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
