/*
 * A carousel of banner images on the home screen, paged by a ViewPager with a circle indicator.
 * setLoop builds one page per entry of AppResources.iconIds and, when there are several, adds a
 * copy of the last page at the front and a copy of the first at the end. When a scroll comes to
 * rest on a copy, onPageScrollStateChanged jumps without animation to the real page, so swiping
 * appears endless. dispatchTouchEvent decides when the parent may take over a gesture, a gesture
 * detector handles the touches this view receives, and a reflected SlowScroller replaces the
 * pager's scroller.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvarex.framework.AppResources;
import cn.torvarex.framework.AppState;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import cn.torvarex.R;

public class HomeBottomMask extends RelativeLayout implements OnPageChangeListener, OnClickListener {

    private PageListAdapter adapter;
    private LayoutInflater inflater;

    /**
     * The views given to the adapter; after setLoop with several icons, index 0 and the last index
     * hold the copies.
     */
    private List pages;
    private CirclePageIndicator indicator;
    /**
     * True while the user drags; cleared when the pager starts settling.
     */
    private boolean dragging;

    ViewPager viewPager;
    /**
     * A drag removes this handler's pending messages with what 1.
     */
    Handler handler = new BannerAutoScrollHandler(this);
    private boolean loopEnabled = false;
    /**
     * True only when the last press landed away from both side edges; see dispatchTouchEvent.
     */
    private boolean edgeTouch = false;
    private float downX;
    private float downY;
    private ScreenAdapter screenScaler = UMApp.getInstance().settings;

    public HomeBottomMask(Context context) {
        super(context);
        init();
    }

    public HomeBottomMask(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeBottomMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Builds one page: a full-width image of height dpToHeightPx(600), tagged with its position.
     * Position 0 also gets two lines of user and asset totals from the app config, anchored at
     * bottom centre 90 scaled units up. The front copy is built with the last position and the end
     * copy with position 0, so each copy matches its original, including this text.
     */
    private View createPage(int srcId, int position) {
        RelativeLayout typePage = new RelativeLayout(getContext());

        ImageView typeView = new ImageView(getContext());
        typeView.setScaleType(ImageView.ScaleType.FIT_XY);
        typeView.setImageResource(srcId);
        typeView.setTag(Integer.valueOf(position));
        typeView.setOnClickListener(this);
        // The same height as the pager set in initViews, so the image fills a page.
        LayoutParams typeLp = new LayoutParams(LayoutParams.MATCH_PARENT, screenScaler.dpToHeightPx(600));
        typePage.addView(typeView, typeLp);
        ((LayoutParams)typeView.getLayoutParams()).addRule(CENTER_IN_PARENT);

        if(position==0){
            LinearLayout infoLayout = new LinearLayout(getContext());
            infoLayout.setOrientation(LinearLayout.VERTICAL);

            TextView slogan1 = new TextView(getContext());
            slogan1.setText(String.format("为%s万名理财达人", AppState.getInstance(getContext()).config.totalUser));
            slogan1.setTextSize(14);
            slogan1.setGravity(Gravity.CENTER);
            slogan1.setTextColor(Color.parseColor("#7998cb"));
            infoLayout.addView(slogan1);

            TextView slogan2 = new TextView(getContext());
            slogan2.setText(String.format("跟踪管理%s亿元资产", AppState.getInstance(getContext()).config.totalMoney));
            slogan2.setTextSize(18);
            slogan2.setTextColor(Color.parseColor("#7998cb"));
            infoLayout.addView(slogan2);

            LayoutParams infoLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            typePage.addView(infoLayout, infoLp);
            ((LayoutParams) infoLayout.getLayoutParams()).bottomMargin = screenScaler.dpToHeightPx(90);
            ((LayoutParams) infoLayout.getLayoutParams()).addRule(ALIGN_PARENT_BOTTOM);
            ((LayoutParams) infoLayout.getLayoutParams()).addRule(CENTER_HORIZONTAL);
        }
        return typePage;
    }

    /**
     * The layout is inflated before initViews, which looks up its children.
     */
    private void init() {
        inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_home_bottom_mask, this);
        initViews();
        initExtra();
    }

    private void initViews() {
        pages = new ArrayList<View>();
        ImageView banner = (ImageView)findViewById(R.id.home_bottom_banner);
        viewPager = (ViewPager)findViewById(R.id.home_bottom_pager);

        indicator = (CirclePageIndicator)findViewById(R.id.home_pager_indicator);
        LayoutParams pagerCont = (LayoutParams)viewPager.getLayoutParams();
        // The pager is 600 scaled units tall and the banner behind it is 750.
        pagerCont.height = screenScaler.dpToHeightPx(600);

        LayoutParams bannerCont = (LayoutParams)banner.getLayoutParams();
        bannerCont.height = screenScaler.dpToHeightPx(750);

        LayoutParams indPos = (LayoutParams)indicator.getLayoutParams();

        // gestureListener has a field initializer, and field initializers run before the
        // constructor body calls init, so the listener is already set here.
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        replaceScroller();
    }

    private void initExtra() {
    }

    // swaps the pager's private scroller via reflection
    private void replaceScroller()
    {
        try{
            // Reflection on ViewPager's private mScroller field; if the field cannot be found or
            // set, the exception is only logged and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            SlowScroller scroller = new SlowScroller(this, getContext(), new AccelerateDecelerateInterpolator());
            mScroller.set(viewPager, scroller);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public HomeBottomMask setLoop (boolean loop) {
        this.loopEnabled = loop;
        // Pages are rebuilt from scratch on every call.
        pages.clear();

        int[] iconIds = AppResources.iconIds;
        for (int i = 0; i < iconIds.length; i++) {
            View tabView = createPage(iconIds[i], i);
            pages.add(tabView);
        }

        // With icons A, B and C the pages become [C, A, B, C, A], five in all, and the indicator
        // starts on item 1, the real A.
        if (iconIds != null && iconIds.length > 1) {
            View stubView = createPage(iconIds[iconIds.length-1], iconIds.length-1);
            pages.add(0, stubView);
            View baseView = createPage(iconIds[0], 0);
            pages.add(baseView);
        }

        adapter = new PageListAdapter(pages);
        viewPager.setAdapter(adapter);
        indicator.setLoopStaus(loop);
        indicator.setViewPager(viewPager, 1);
        // After setViewPager the indicator listens to the pager and forwards page events here.
        indicator.setOnPageChangeListener(this);

        adapter.notifyDataSetChanged();
        return this;
    }

    /** 显示时按当前配置建好轮播页 */
    public void setShowing(boolean showing) {
        // Showing always calls setLoop(true), so the pages are rebuilt in loop mode on every show.
        if (showing) {
            setLoop(true);
        }
        setVisibility(showing ? VISIBLE : GONE);
    }

    public void dismiss(boolean animated) {
        if (animated) {
            // Fades from opaque to transparent over 300 ms; setShowing(false) then sets the view
            // to GONE straight away.
            AlphaAnimation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            startAnimation(fade);
        }
        setShowing(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            final float x = ev.getX();
            final float y = ev.getY();

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    // A press within dpToWidthPx(60) of the left side, or within that distance of
                    // dpToWidthPx(720) on the right, lets the parent intercept. Any other press
                    // blocks the parent for now and sets edgeTouch to true, so the flag marks a
                    // press away from the edges.
                    if(x<=screenScaler.dpToWidthPx(60) || x>=screenScaler.dpToWidthPx(720)-screenScaler.dpToWidthPx(60)){
                        getParent().requestDisallowInterceptTouchEvent(false);
                        edgeTouch = false;
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(true);
                        edgeTouch = true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release the scroll.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if(edgeTouch){
                        // For a press away from the edges, movement that is more vertical than
                        // horizontal hands the gesture back to the parent: dx 5 with dy 20 gives
                        // it back, and dx 20 with dy 5 keeps it.
                        if(Math.abs(x-downX) < Math.abs(y-downY)){
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);}
                    }else{
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
        }catch (Exception e){
            // Any failure, such as a missing parent, is logged, and the event still reaches super.
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        ((Integer) view.getTag()).intValue();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if(loopEnabled){
            // State 0 is the idle state. Resting on the front copy jumps to pages.size()-2, the
            // real last page, and resting on the end copy jumps to 1, the real first page; with
            // five pages that means 0 goes to 3 and 4 goes to 1. Passing false turns off the
            // animation, so the jump is not seen.
            if(state == 0){
                int currentItem = viewPager.getCurrentItem();
                if(currentItem == 0){
                    viewPager.setCurrentItem(pages.size()-2, false);
                }else if(currentItem == pages.size()-1){
                    viewPager.setCurrentItem(1, false);
                }
            }
            switch(state){
                case ViewPager.SCROLL_STATE_DRAGGING:
                    dragging = true;
                    // Removes pending messages with what 1, so auto-scroll stops while the finger
                    // is down.
                    handler.removeMessages(1);
                    break;

                case ViewPager.SCROLL_STATE_SETTLING:
                    dragging = false;
                    break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener gestureListener = new BannerFlingListener(this);
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches this view receives itself go to the gesture detector, and its result decides
        // whether the event is consumed.
        return gestureDetector.onTouchEvent(ev);
    }
}
