/*
 * Handler that moves the home banner one page forward, with animation, each time it receives a
 * what=1 message.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {
    final HomeBottomMask mask;

    BannerAutoScrollHandler(HomeBottomMask mask) {
        super();
        this.mask = mask;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 1:
                int nextItem = mask.viewPager.getCurrentItem() + 1;
                // Drops any other queued auto-scroll messages before taking this one step.
                mask.handler.removeMessages(1);
                mask.viewPager.setCurrentItem(nextItem, true);
                break;
            default:
                break;
        }
    }
}
