/*
 * Gesture listener that turns horizontal flings on the home banner into page changes.
 */
package cn.torvarex.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class BannerFlingListener extends GestureDetector.SimpleOnGestureListener {
    final HomeBottomMask mask;

    BannerFlingListener(HomeBottomMask mask) {
        super();
        this.mask = mask;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        // A leftward drag of more than 20 px with nonzero x velocity shows the next page. For
        // example, start x 300 and end x 250 give 50, so the banner advances.
        if(start.getX() - end.getX() > 20.0F && Math.abs(velocityX) > 0.0F) {
            mask.viewPager.setCurrentItem(mask.viewPager.getCurrentItem() + 1, true);
            // Pending auto-scroll messages are removed so the timed scroll does not step straight
            // after a manual fling.
            mask.handler.removeMessages(1);
        } else if(end.getX() - start.getX() > 20.0F && Math.abs(velocityX) > 0.0F) {
            mask.viewPager.setCurrentItem(mask.viewPager.getCurrentItem() - 1, true);
            mask.handler.removeMessages(1);
        }

        // Returns true even when neither threshold is met, so the fling is consumed.
        return true;
    }
}
