/*
 * Scroller that makes every scroll take 500 ms, whatever duration the caller asks for.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class SlowScroller extends Scroller {
    final HomeBottomMask mask;
    private int duration = 500;

    public SlowScroller(HomeBottomMask mask, Context context, Interpolator interpolator) {
        super(context, interpolator);
        this.mask = mask;
    }

    /**
     * The four-argument form, which would otherwise use Scroller's default duration, also gets the
     * fixed 500 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    // The requested duration is ignored in favour of the fixed one
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
