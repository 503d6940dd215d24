/*
 * Handler that, for what=1 messages, sets the animator's image view to the frame at index arg1 and
 * ignores other messages.
 */
package cn.torvarex.widget;

import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {
    final FrameAnimator frameAnimator;

    FrameHandler(FrameAnimator frameAnimator) {
        super();
        this.frameAnimator = frameAnimator;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 must be a valid index into frames.
                frameAnimator.imageView.setImageResource(frameAnimator.frames[msg.arg1]);
                break;
            default:
                break;
        }
    }
}
