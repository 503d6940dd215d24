// Stand-in for MPAndroidChart 2.x: base of the line and bar charts: the value area, x and y axes, grid and selection by x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private int maxVisibleValueCount = 100;
    private View[] parentViews = new View[0];

    /** The area the values are drawn in, and the value range it shows. */
    protected final RectF content = new RectF();
    protected float axisMin;
    protected float axisMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Dragging a finger moves the selection along the values. */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    /** Values are written beside the points only while the data has at most this many entries. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The scrolling and refreshing views around the chart: while a finger drags over the chart
     * they are kept from taking the touch.
     */
    public void setParentView(View scrollParent, View refreshParent) {
        parentViews = new View[] { scrollParent, refreshParent };
    }

    /** Pixel position of an entry's value. Every data set is plotted against the left axis. */
    public PointF getPosition(Entry e, YAxis.AxisDependency axis) {
        prepare();
        return new PointF(xPixel(e.getXIndex()), yPixel(e.getVal()));
    }

    // ---- geometry ----

    /** Whether the value range must reach zero. */
    protected boolean rangeIncludesZero() {
        return axisLeft.isStartAtZeroEnabled();
    }

    /** Pixel x of an x index. */
    protected float xPixel(int index) {
        int n = mData.getXValCount();
        if (n <= 1) {
            return content.centerX();
        }
        return content.left + index * content.width() / (n - 1);
    }

    /** The x index nearest to pixel x. */
    protected int indexAt(float x) {
        int n = mData.getXValCount();
        if (n <= 1) {
            return 0;
        }
        int i = Math.round((x - content.left) / (content.width() / (n - 1)));
        return Math.max(0, Math.min(n - 1, i));
    }

    protected float yPixel(float value) {
        return content.bottom - (value - axisMin) / (axisMax - axisMin) * content.height();
    }

    protected boolean valuesVisible(DataSet<? extends Entry> set) {
        return set.isDrawValuesEnabled() && mData.getEntryCount() <= maxVisibleValueCount;
    }

    /** Computes the value range and the value area for the current size. */
    protected void prepare() {
        float min = mData.getYMin();
        float max = mData.getYMax();
        if (rangeIncludesZero()) {
            min = Math.min(0f, min);
            max = Math.max(0f, max);
        }
        float range = max - min;
        if (range == 0f) {
            range = max != 0f ? Math.abs(max) : 1f;
        }
        axisMax = max + range * 0.1f;
        axisMin = (min == 0f && rangeIncludesZero()) ? 0f : min - range * 0.1f;

        float left = getPaddingLeft() + dp(4f);
        float right = getWidth() - getPaddingRight() - dp(4f);
        float top = getPaddingTop() + dp(8f);
        float bottom = getHeight() - getPaddingBottom() - legendHeight() - dp(4f);
        if (axisLeft.isDrawLabelsEnabled()) {
            left += widestLabel(axisLeft) + dp(6f);
        }
        if (axisRight.isDrawLabelsEnabled()) {
            right -= widestLabel(axisRight) + dp(6f);
        }
        if (xAxis.isDrawLabelsEnabled()) {
            paint.setTextSize(sp(xAxis.getTextSize()));
            bottom -= -paint.getFontMetrics().ascent + dp(6f);
        }
        content.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    /** The values an axis is labelled with: round steps, or exactly the label count when forced. */
    private float[] yLabels(YAxis axis) {
        int count = axis.getLabelCount();
        double range = axisMax - axisMin;
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = (float) (axisMin + range * i / (count - 1));
            }
            return values;
        }
        double step = niceStep(range / (count - 1));
        double first = Math.ceil(axisMin / step) * step;
        int n = (int) Math.floor((axisMax - first) / step + 1e-6) + 1;
        float[] values = new float[Math.max(0, n)];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) (first + i * step);
        }
        return values;
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    private static double niceStep(double raw) {
        if (raw <= 0) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        return (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
    }

    private int labelDigits(float[] values) {
        if (values.length < 2) {
            return 1;
        }
        double step = Math.abs(values[1] - values[0]);
        return step >= 1 || step == 0 ? 0 : (int) Math.ceil(-Math.log10(step) - 1e-6);
    }

    private float widestLabel(YAxis axis) {
        paint.setTextSize(sp(axis.getTextSize()));
        float[] values = yLabels(axis);
        int digits = labelDigits(values);
        float widest = 0f;
        for (float v : values) {
            widest = Math.max(widest, paint.measureText(Utils.formatNumber(v, digits, true)));
        }
        return widest;
    }

    // ---- drawing ----

    /** Draws the entries of the data sets (and their values and selection) inside the value area. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawYGrid(canvas, axisLeft);
        drawYGrid(canvas, axisRight);
        drawXAxis(canvas);
        drawData(canvas);
        drawYAxis(canvas, axisLeft, true);
        drawYAxis(canvas, axisRight, false);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(0xFF000000);
            canvas.drawRect(content, paint);
        }
    }

    private void drawYGrid(Canvas canvas, YAxis axis) {
        if (!axis.isDrawGridLinesEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(axis.getGridLineWidth()));
        for (float v : yLabels(axis)) {
            float y = yPixel(v);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        float x = left ? content.left : content.right;
        if (axis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(axis.getAxisLineColor());
            paint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axis.getTextColor());
        paint.setTextSize(sp(axis.getTextSize()));
        paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float halfText = -paint.getFontMetrics().ascent / 2f;
        float[] values = yLabels(axis);
        int digits = labelDigits(values);
        for (float v : values) {
            canvas.drawText(Utils.formatNumber(v, digits, true), left ? x - dp(4f) : x + dp(4f),
                    yPixel(v) + halfText * 0.8f, paint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        List<String> labels = mData.getXVals();
        int n = labels.size();
        paint.setTextSize(sp(xAxis.getTextSize()));
        int skip = xAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = 0f;
            for (String s : labels) {
                widest = Math.max(widest, paint.measureText(s == null ? "" : s));
            }
            float slot = n > 1 ? Math.abs(xPixel(1) - xPixel(0)) : content.width();
            skip = Math.max(0, (int) Math.ceil((widest + dp(6f)) / Math.max(1f, slot)) - 1);
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
            for (int i = 0; i < n; i += skip + 1) {
                float x = xPixel(i);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (!xAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(xAxis.getTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = content.bottom + dp(4f) - paint.getFontMetrics().ascent;
        for (int i = 0; i < n; i += skip + 1) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float x = xPixel(i);
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = paint.measureText(label) / 2f;
                x = Math.max(half, Math.min(x, getWidth() - half));
            }
            canvas.drawText(label, x, baseline, paint);
        }
    }

    // ---- selection ----

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        prepare();
        if (x < content.left - dp(8f) || x > content.right + dp(8f)) {
            return null;
        }
        int index = indexAt(x);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXIndex(index) : null;
            if (e != null && Math.abs(yPixel(e.getVal()) - y) < bestDistance) {
                bestDistance = Math.abs(yPixel(e.getVal()) - y);
                best = new Highlight(index, i);
            }
        }
        return best;
    }

    @Override
    protected PointF getMarkerPosition(Entry e, Highlight h) {
        return getPosition(e, YAxis.AxisDependency.LEFT);
    }

    @Override
    protected void onTouchStart(MotionEvent ev) {
        if (!dragEnabled || !isHighlightEnabled()) {
            return;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        for (View v : parentViews) {
            if (v instanceof ViewParent) {
                ((ViewParent) v).requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    protected void onDrag(MotionEvent ev) {
        if (!dragEnabled || !isHighlightEnabled()) {
            return;
        }
        Highlight h = getHighlightAt(ev.getX(), ev.getY());
        if (h != null && !h.equalTo(highlight)) {
            select(h);
        }
    }
}
