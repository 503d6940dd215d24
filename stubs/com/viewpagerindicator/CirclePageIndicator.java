// Stand-in for ViewPagerIndicator's CirclePageIndicator: one dot per page of a ViewPager, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Takes the pager's page-change listener slot and passes every event on to the listener set here.
 * In loop mode the pager's first and last pages are copies (of the last and first real pages), so
 * the dots count the pages between them and the copies light the dot of the page they copy.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private ViewPager.OnPageChangeListener listener;
    private boolean loop;
    private int currentPage;

    /**
     * This stub redraws by itself whenever the adapter reports a change. ViewPagerIndicator's
     * indicator does not watch the adapter: it redraws only when notifyDataSetChanged() is called
     * on it.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66FFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
    }

    /** With loop on, the pager's first and last pages are copies and get no dot of their own. */
    public void setLoopStaus(boolean loop) {
        this.loop = loop;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager, int initialPosition) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        // A pager without an adapter is accepted in this stub and simply shows no dots, unlike
        // ViewPagerIndicator, which throws IllegalStateException in that case.
        if (pager.getAdapter() != null) {
            observedAdapter = pager.getAdapter();
            observedAdapter.registerDataSetObserver(adapterObserver);
        }
        pager.setCurrentItem(initialPosition);
        currentPage = initialPosition;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private int dotCount() {
        int pages = pageCount();
        return loop && pages > 2 ? pages - 2 : pages;
    }

    /** The dot of a pager position. */
    private int dotOf(int position) {
        int pages = pageCount();
        if (!loop || pages <= 2) {
            return position;
        }
        int dots = pages - 2;
        return ((position - 1) % dots + dots) % dots;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = dotCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + (dots > 0 ? dots * 2 * radius + (dots - 1) * radius * 2 : 0) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = dotCount();
        if (dots == 0) {
            return;
        }
        float step = 4 * radius;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float rowWidth = dots * 2 * radius + (dots - 1) * 2 * radius;
        float left = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int current = dotOf(currentPage);
        for (int i = 0; i < dots; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
