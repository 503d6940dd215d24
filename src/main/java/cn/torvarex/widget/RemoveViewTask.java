/*
 * Runnable that removes the helper's overlay view from its container when run.
 */
package cn.torvarex.widget;

class RemoveViewTask implements Runnable {
        final OverlayHelper helper;

        RemoveViewTask(OverlayHelper helper) {
            this.helper = helper;
        }

        @Override
        public void run() {
            helper.container.removeView(helper.overlayView);
        }
    }
