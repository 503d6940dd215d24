/*
 * Plays a sequence of drawable frames on an ImageView, either forward or in reverse. Each
 * direction lazily builds a 700 ms linear ValueAnimator over frame indexes. Its update listener
 * posts each index to a handler, which sets the matching image resource. Except on its first call,
 * each play method cancels both animators if they are running before it starts.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Frame Animator, used to start continuous frame change animator
 */
public class FrameAnimator {
    ImageView imageView;
    int[] frames;
    /**
     * Built with the no-argument Handler constructor, so frames are set on the looper of the
     * thread that creates this animator.
     */
    Handler handler = new FrameHandler(this);

    private int frameInterval;
    private int lastFrame;
    private ValueAnimator forwardAnimator;
    private ValueAnimator reverseAnimator;

    public FrameAnimator(ImageView imageView, int[] frames, int frameInterval) {
        this.imageView = imageView;
        this.frames = frames;
        this.frameInterval = frameInterval;
        // Index of the final frame; with 10 frames the animators run from 0 to 9. frames must be
        // non-empty, because frame 0 is shown immediately.
        this.lastFrame = frames.length - 1;
        this.imageView.setImageResource(this.frames[0]);
    }


    /**
     * play forward mode
     */
    public void playForward() {
        if (forwardAnimator == null) {
            // With 8 frames (indexes 0 to 7) over 700 ms, each frame shows for about 100 ms.
            forwardAnimator = ValueAnimator.ofInt(0, lastFrame);
            forwardAnimator.setDuration(700);
            forwardAnimator.setInterpolator(new LinearInterpolator());
            forwardAnimator.addUpdateListener(new FrameForwardListener(this));
            forwardAnimator.start();
        } else {
            // The same animator is reused, so a run already in progress in either direction is
            // cancelled before restarting from the beginning.
            if (forwardAnimator.isRunning()) {
                forwardAnimator.cancel();
            }
            if (reverseAnimator != null && reverseAnimator.isRunning()) {
                reverseAnimator.cancel();
            }
            forwardAnimator.start();
        }
    }

    /**
     * play reverse mode
     */
    public void playBackward() {
        if (reverseAnimator == null) {
            // Runs from lastFrame down to 0, mirroring the forward animator.
            reverseAnimator = ValueAnimator.ofInt(lastFrame, 0);
            reverseAnimator.setDuration(700);
            reverseAnimator.setInterpolator(new LinearInterpolator());
            reverseAnimator.addUpdateListener(new FrameReverseListener(this));
            reverseAnimator.start();
        } else {
            if (reverseAnimator.isRunning()) {
                reverseAnimator.cancel();
            }
            if (forwardAnimator != null && forwardAnimator.isRunning()) {
                forwardAnimator.cancel();
            }
            reverseAnimator.start();
        }
    }
}
