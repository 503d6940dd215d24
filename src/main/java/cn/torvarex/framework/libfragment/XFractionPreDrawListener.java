/*
 * Applies the layout's stored horizontal fraction just before a draw, then unregisters the
 * layout's pre-draw listener so this runs once.
 */
package cn.torvarex.framework.libfragment;

import android.view.ViewTreeObserver;

class XFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlidingRelativeLayout layout;

    XFractionPreDrawListener(SlidingRelativeLayout relativeLayout) {
        this.layout = relativeLayout;
    }

    @Override
    public boolean onPreDraw() {
        this.layout.getViewTreeObserver().removeOnPreDrawListener(this.layout.preDrawListener);
        this.layout.setXFraction(this.layout.xFraction);
        // Returning true lets the pending draw go ahead.
        return true;
    }
}
