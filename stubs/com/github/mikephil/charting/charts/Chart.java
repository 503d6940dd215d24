// Stand-in for MPAndroidChart 2.x: base chart view: data, touch selection with listener and marker, legend, description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private static final String NO_DATA_TEXT = "暂无数据";

    protected T mData;
    protected Highlight highlight;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String description = "";
    private String noDataTextDescription;
    private MarkerView markerView;
    private boolean highlightEnabled = true;
    private OnChartValueSelectedListener selectionListener;
    private final Legend legend = new Legend();

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(T data) {
        mData = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        highlight = null;
        invalidate();
    }

    /** Call after changing the entries of the data already set. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.calcMinMax();
        }
        invalidate();
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
        invalidate();
    }

    /** Second line under the no-data text. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
        invalidate();
    }

    public void setMarkerView(MarkerView view) {
        markerView = view;
    }

    public MarkerView getMarkerView() {
        return markerView;
    }

    /** Whether touches select values. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        if (!enabled) {
            highlight = null;
            invalidate();
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The stand-in does not animate: the chart is drawn in its final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /** The stand-in does not animate: the chart is drawn in its final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    // ---- for the chart types ----

    /** Draws the data, axes and the selection. Called only when there is data. */
    protected abstract void drawChart(Canvas canvas);

    /** The value under a touch at (x, y), or null. */
    protected abstract Highlight getHighlightAt(float x, float y);

    /** Where the marker points for the selected value. */
    protected abstract PointF getMarkerPosition(Entry e, Highlight h);

    protected void onTouchStart(MotionEvent ev) {
    }

    /** A move of more than the touch slop since the touch went down. */
    protected void onDrag(MotionEvent ev) {
    }

    protected boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    protected Entry getEntry(Highlight h) {
        if (h == null || mData == null || h.getDataSetIndex() >= mData.getDataSets().size()) {
            return null;
        }
        return mData.getDataSets().get(h.getDataSetIndex()).getEntryForXIndex(h.getXIndex());
    }

    /** Makes h (or nothing, for null) the selection and tells the listener. */
    protected void select(Highlight h) {
        highlight = h;
        Entry e = getEntry(h);
        if (selectionListener != null) {
            if (e == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h.getDataSetIndex(), h);
            }
        }
        invalidate();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Height kept free at the bottom for the legend. */
    protected float legendHeight() {
        return legend.isEnabled() && hasData() ? sp(9f) + dp(10f) : 0f;
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            drawNoData(canvas);
            return;
        }
        drawChart(canvas);
        drawMarker(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawNoData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF999999);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(12f));
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(NO_DATA_TEXT, cx, cy, paint);
        if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
            canvas.drawText(noDataTextDescription, cx, cy + paint.getTextSize() * 1.4f, paint);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (markerView == null || highlight == null) {
            return;
        }
        Entry e = getEntry(highlight);
        if (e == null) {
            return;
        }
        PointF pos = getMarkerPosition(e, highlight);
        markerView.refreshContent(e, highlight);
        markerView.draw(canvas, pos.x, pos.y);
    }

    private void drawDescription(Canvas canvas) {
        if (description.length() == 0) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF666666);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(sp(9f));
        canvas.drawText(description, getWidth() - getPaddingRight() - dp(6f),
                getHeight() - getPaddingBottom() - legendHeight() - dp(6f), paint);
    }

    /** One colour square and label per data set, or per slice for a pie. */
    private void drawLegend(Canvas canvas) {
        if (legendHeight() == 0f) {
            return;
        }
        float size = sp(9f);
        float x = getPaddingLeft() + dp(6f);
        float baseline = getHeight() - getPaddingBottom() - dp(5f);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(size);
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (DataSet<? extends Entry> set : sets) {
            if (mData instanceof PieData) {
                List<? extends Entry> entries = set.getYVals();
                for (int i = 0; i < entries.size(); i++) {
                    int xi = entries.get(i).getXIndex();
                    String label = xi >= 0 && xi < mData.getXValCount() ? mData.getXVals().get(xi) : null;
                    x = drawLegendItem(canvas, x, baseline, size, set.getColor(i), label);
                }
            } else {
                x = drawLegendItem(canvas, x, baseline, size, set.getColor(0), set.getLabel());
            }
        }
    }

    private float drawLegendItem(Canvas canvas, float x, float baseline, float size, int color, String label) {
        paint.setColor(color);
        canvas.drawRect(x, baseline - size * 0.85f, x + size * 0.85f, baseline, paint);
        x += size * 0.85f + dp(4f);
        if (label != null && label.length() > 0) {
            paint.setColor(0xFF333333);
            canvas.drawText(label, x, baseline, paint);
            x += paint.measureText(label);
        }
        return x + dp(10f);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!hasData()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                onTouchStart(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    onDrag(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tap(ev.getX(), ev.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** A tap selects the value under it; a tap on the selected value or on nothing clears the selection. */
    private void tap(float x, float y) {
        if (!highlightEnabled) {
            return;
        }
        Highlight h = getHighlightAt(x, y);
        if (h == null || h.equalTo(highlight)) {
            if (highlight != null) {
                select(null);
            }
        } else {
            select(h);
        }
    }
}
