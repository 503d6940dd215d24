/*
 * Update listener that forwards each animated index of the reverse run to the frame animator's
 * handler as a what=1 message.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.os.Message;

class FrameReverseListener implements ValueAnimator.AnimatorUpdateListener {
    final FrameAnimator frameAnimator;

    FrameReverseListener(FrameAnimator frameAnimator) {
        this.frameAnimator = frameAnimator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Message message = new Message();
        message.what = 1;
        // arg1 carries the frame index, which FrameHandler uses to pick the drawable.
        message.arg1 = (Integer) valueAnimator.getAnimatedValue();
        frameAnimator.handler.sendMessage(message);
    }
}
