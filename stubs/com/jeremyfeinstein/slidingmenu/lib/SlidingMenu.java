// Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu): a frame holding the content and a left and right menu that the content slides aside to show.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content view lies on top; opening a menu slides it sideways by the menu's width (80% of this
 * view) and shows the menu beneath. A horizontal swipe opens or closes a menu while sliding is
 * enabled; a tap on the visible part of the content closes an open menu.
 */
public class SlidingMenu extends FrameLayout {

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private static final int CONTENT = 0;
    private static final int PRIMARY = 1;
    private static final int SECONDARY = 2;
    /**
     * Each menu is always 80% of this view's inner width in this stub, unlike SlidingMenu, where
     * the caller sets the menu's width or offset with setBehindWidth or setBehindOffset.
     */
    private static final float MENU_FRACTION = 0.8f;
    private static final long SLIDE_MILLIS = 250L;

    private View content;
    private View menu;
    private View secondaryMenu;
    private int showing = CONTENT;
    private boolean slidingEnabled = true;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContent(View view) {
        content = view;
        rebuild();
    }

    public void setMenu(View view) {
        menu = view;
        rebuild();
    }

    public void setSecondaryMenu(View view) {
        secondaryMenu = view;
        rebuild();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /** Turns the swipe gestures on or off; showMenu/showContent still work. */
    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    /** True while either menu is open. */
    public boolean isMenuShowing() {
        return showing != CONTENT;
    }

    public boolean isSecondaryMenuShowing() {
        return showing == SECONDARY;
    }

    public void toggle() {
        if (showing == CONTENT) {
            showMenu();
        } else {
            showContent();
        }
    }

    public void showMenu() {
        open(PRIMARY);
    }

    public void showSecondaryMenu() {
        open(SECONDARY);
    }

    public void showContent() {
        if (showing == CONTENT) {
            return;
        }
        showing = CONTENT;
        slideContent(new Runnable() {
            @Override
            public void run() {
                if (showing == CONTENT) {
                    setMenuVisibility(CONTENT);
                }
            }
        });
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void open(int which) {
        View target = which == PRIMARY ? menu : secondaryMenu;
        if (target == null || showing == which) {
            return;
        }
        showing = which;
        setMenuVisibility(which);
        slideContent(null);
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    private void rebuild() {
        removeAllViews();
        // Menus first so that the content is drawn over them.
        if (menu != null) {
            addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }
        if (secondaryMenu != null) {
            addView(secondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        if (content != null) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if ((showing == PRIMARY && menu == null) || (showing == SECONDARY && secondaryMenu == null)) {
            showing = CONTENT;
        }
        setMenuVisibility(showing);
        if (content != null) {
            content.setTranslationX(targetOffset());
        }
    }

    private void setMenuVisibility(int which) {
        if (menu != null) {
            menu.setVisibility(which == PRIMARY ? VISIBLE : INVISIBLE);
        }
        if (secondaryMenu != null) {
            secondaryMenu.setVisibility(which == SECONDARY ? VISIBLE : INVISIBLE);
        }
    }

    private int menuWidth() {
        return (int) ((getWidth() - getPaddingLeft() - getPaddingRight()) * MENU_FRACTION);
    }

    private float targetOffset() {
        if (showing == PRIMARY) {
            return menuWidth();
        }
        if (showing == SECONDARY) {
            return -menuWidth();
        }
        return 0f;
    }

    private void slideContent(Runnable endAction) {
        if (content == null) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }
        content.animate().cancel();
        content.animate().translationX(targetOffset()).setDuration(SLIDE_MILLIS);
        if (endAction != null) {
            content.animate().withEndAction(endAction);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = (int) ((getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) * MENU_FRACTION);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY);
        if (menu != null) {
            menu.measure(widthSpec, heightSpec);
        }
        if (secondaryMenu != null) {
            secondaryMenu.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (content != null) {
            content.animate().cancel();
            content.setTranslationX(targetOffset());
        }
    }

    /** True when x lies on the part of the content that is still on screen. */
    private boolean onContent(float x) {
        if (content == null) {
            return false;
        }
        float left = content.getLeft() + content.getTranslationX();
        return x >= left && x < left + content.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // With a menu open, the content only takes the tap or swipe that closes the menu.
                return showing != CONTENT && onContent(downX);
            case MotionEvent.ACTION_MOVE:
                if (slidingEnabled) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    // Here a horizontal drag that starts anywhere over this view is taken as a
                    // swipe. In SlidingMenu's default touch mode, only drags that start near the
                    // content's edge are taken.
                    return Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy);
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return slidingEnabled || showing != CONTENT;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                boolean swipe = Math.abs(dx) > 2 * touchSlop;
                if (showing == CONTENT) {
                    if (slidingEnabled && swipe) {
                        if (dx > 0) {
                            showMenu();
                        } else {
                            showSecondaryMenu();
                        }
                    }
                } else if (!swipe) {
                    if (onContent(ev.getX())) {
                        showContent();
                    }
                } else if (slidingEnabled
                        && ((showing == PRIMARY && dx < 0) || (showing == SECONDARY && dx > 0))) {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }
}
