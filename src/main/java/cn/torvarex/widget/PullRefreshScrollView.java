/*
 * A ScrollView that follows a vertical pull gesture through Pull_Normal and Pull_Moving. On reset
 * it shifts a content container and shows a refresh image for three seconds. onFinishInflate looks
 * up both child views, so it must run before reset, setRefresh or pulltoTop use them.
 * calcScrollHeight must run before these moves have any distance, because refreshHeight starts at
 * 0.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ScrollView;

import cn.albezo.kopak.R;

import com.nineoldandroids.view.ViewHelper;

public class PullRefreshScrollView extends ScrollView {

    private static String TAG = "pullrefresh";

    private boolean disable;

    private WealthContainerWidget container;

    private ImageView refreshImageView;

    private int topY;

    private int refreshHeight;

    private AnimationDrawable animationDrawable;

    private int maxFrame;

    private boolean isTouchOrRunning = false;

    private PULLState state;

    public PullRefreshListener mListener;

    public PullRefreshScrollView(Context context) {
        super(context);
        init();
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Log.d(TAG, "init");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(false);
        refreshImageView = (ImageView) findViewById(R.id.frag_dashboard_refresh);
        container = (WealthContainerWidget) findViewById(R.id.frag_dashborad_gridview);
        state = PULLState.Pull_Normal;
    }

    public enum PULLState {
        Pull_Normal,
        Pull_Moving,
        Pull_Refreshing
    };

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While disabled, every touch is refused and the superclass never sees it, so nothing
        // scrolls.
        if (disable)
            return false;
        int currY = (int) ev.getY();
        // diff is measured from the last accepted ACTION_DOWN: a press at y 100 and a move at y
        // 220 give 120.
        int diff = currY - topY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press during Moving or Refreshing is consumed without scrolling and leaves
                // topY unchanged.
                if (state != PULLState.Pull_Normal) {
                    return true;
                }
                topY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                isTouchOrRunning = true;
                if (state == PULLState.Pull_Normal) {
                    state = PULLState.Pull_Moving;
                } else if (state == PULLState.Pull_Refreshing) {
                    return false;
                }
                // Maps the pull distance onto frames at 240/maxFrame pixels each, capped at the
                // last frame; with maxFrame 12, a diff of 120 gives 6, and a diff of 300 gives 15,
                // capped to 11.
                int index = (int) (diff / (240.0f / maxFrame));
                if (index >= maxFrame) {
                    index = maxFrame - 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchOrRunning = false;
                if (state == PULLState.Pull_Moving) {
                    state = PULLState.Pull_Normal;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void calcScrollHeight() {
        // Until this runs, refreshHeight is 0, so the translations below offset nothing by it.
        refreshHeight = 240;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void addPullRefreshListener(PullRefreshListener listener) {
        mListener = listener;
    }

    public void removePullRefreshListener() {
        mListener = null;
    }

    public void reset() {
        // Returns the state to Normal before the timed display, so the next press starts a fresh
        // pull.
        state = PULLState.Pull_Normal;
        setRefresh();
    }

    public void pulltoTop() {
        ViewHelper.setTranslationY(container, 0);
        ViewHelper.setTranslationY(refreshImageView, -refreshHeight);
    }

    public void setRefresh() {
        // The container's translation becomes its top minus refreshHeight: with top 0 and height
        // 240 it moves up 240, while the image moves to 0.
        ViewHelper.setTranslationY(container, container.getTop() - refreshHeight);
        ViewHelper.setTranslationY(refreshImageView, 0);
        // Each call queues its own pulltoTop on this view's message queue, running about 3000 ms
        // later on the UI thread.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                pulltoTop();
            }
        }, 3000);
    }

    public void setDisable(boolean f) {
        disable = f;
    }

}
