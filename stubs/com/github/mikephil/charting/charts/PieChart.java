// Stand-in for MPAndroidChart 2.x: pie (or ring) chart with one slice per entry, tap to select a slice, drag to rotate.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean holeColorTransparent;
    private boolean drawHole = true;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private String centerText = "";
    private int centerTextColor = 0xFF333333;
    private float centerTextSize = 12f;

    private float startTouchAngle;
    private float startRotation;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves the hole unpainted, so what is behind the chart shows through. */
    public void setHoleColorTransparent(boolean enabled) {
        holeColorTransparent = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius, in percent of the pie's, of the pale ring drawn around the hole. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    /** Writes each slice's x label on it. */
    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float degrees) {
        rotationAngle = degrees;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** Slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    /** In sp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    // ---- geometry ----

    private PieDataSet set() {
        return mData.getDataSet();
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight()) / 2f;
    }

    private float radius() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight();
        return Math.max(1f, Math.min(w, h) / 2f - set().getSelectionShift() - dp(2f));
    }

    private float holeRadius() {
        return drawHole ? radius() * holeRadiusPercent / 100f : 0f;
    }

    private float total() {
        float sum = 0f;
        for (Entry e : set().getYVals()) {
            sum += Math.abs(e.getVal());
        }
        return sum;
    }

    /** Sweep of each slice in degrees. */
    private float[] sweeps() {
        List<Entry> entries = set().getYVals();
        float total = total();
        float[] sweeps = new float[entries.size()];
        for (int i = 0; i < sweeps.length; i++) {
            sweeps[i] = total > 0f ? Math.abs(entries.get(i).getVal()) / total * 360f : 0f;
        }
        return sweeps;
    }

    /** Angle of a point around the centre, clockwise from 3 o'clock, 0..360. */
    private float angleOf(float x, float y) {
        double a = Math.toDegrees(Math.atan2(y - centerY(), x - centerX()));
        return (float) ((a + 360.0) % 360.0);
    }

    private boolean onRing(float x, float y) {
        double d = Math.hypot(x - centerX(), y - centerY());
        return d <= radius() + set().getSelectionShift() && d >= holeRadius();
    }

    // ---- drawing ----

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = set();
        List<Entry> entries = set.getYVals();
        float cx = centerX();
        float cy = centerY();
        float r = radius();
        float hole = holeRadius();
        float[] sweeps = sweeps();
        float space = set.getSliceSpace();

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = sweeps[i];
            if (sweep > 0f) {
                float shift = 0f;
                if (highlight != null && highlight.getXIndex() == entries.get(i).getXIndex()) {
                    shift = set.getSelectionShift();
                }
                double mid = Math.toRadians(angle + sweep / 2f);
                float sx = cx + (float) Math.cos(mid) * shift;
                float sy = cy + (float) Math.sin(mid) * shift;
                float gap = sweep > space ? space : 0f;
                paint.setColor(set.getColor(i));
                canvas.drawPath(slicePath(sx, sy, r, hole, angle + gap / 2f, sweep - gap), paint);
            }
            angle += sweep;
        }

        if (drawHole && hole > 0f) {
            float ring = r * transparentCircleRadiusPercent / 100f;
            if (ring > hole) {
                paint.setColor(0x64FFFFFF);
                canvas.drawPath(ringPath(cx, cy, ring, hole), paint);
            }
            if (!holeColorTransparent) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(cx, cy, hole, paint);
            }
        }

        drawSliceTexts(canvas, entries, sweeps, cx, cy, r, hole);

        if (drawCenterText && centerText.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(centerTextColor);
            paint.setTextSize(sp(centerTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.split("\n");
            float lineHeight = paint.getTextSize() * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, paint);
                y += lineHeight;
            }
        }
    }

    private void drawSliceTexts(Canvas canvas, List<Entry> entries, float[] sweeps, float cx, float cy, float r, float hole) {
        PieDataSet set = set();
        boolean values = set.isDrawValuesEnabled();
        if (!drawSliceText && !values) {
            return;
        }
        float total = total();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(sp(set.getValueTextSize()));
        float textRadius = hole > 0f ? (r + hole) / 2f : r * 0.65f;
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            double mid = Math.toRadians(angle + sweeps[i] / 2f);
            angle += sweeps[i];
            if (sweeps[i] <= 0f) {
                continue;
            }
            float x = cx + (float) Math.cos(mid) * textRadius;
            float y = cy + (float) Math.sin(mid) * textRadius;
            String label = drawSliceText && e.getXIndex() >= 0 && e.getXIndex() < mData.getXValCount()
                    ? mData.getXVals().get(e.getXIndex()) : null;
            String value = null;
            if (values) {
                // With percent values on, this stub ignores the set's value formatter and writes
                // one decimal plus " %". The library passes the percentage through the set's
                // formatter and appends nothing itself.
                value = usePercentValues
                        ? Utils.formatNumber(total > 0f ? Math.abs(e.getVal()) / total * 100f : 0f, 1, false) + " %"
                        : set.formatValue(e.getVal());
            }
            paint.setColor(values ? set.getValueTextColor() : 0xFFFFFFFF);
            if (label != null && value != null) {
                canvas.drawText(label, x, y, paint);
                canvas.drawText(value, x, y + paint.getTextSize() * 1.2f, paint);
            } else if (label != null || value != null) {
                canvas.drawText(label != null ? label : value, x, y + paint.getTextSize() / 3f, paint);
            }
        }
    }

    /** A wedge, or a ring segment when there is a hole; a whole circle or ring for a full sweep. */
    private static Path slicePath(float cx, float cy, float r, float hole, float start, float sweep) {
        if (sweep >= 359.99f) {
            return hole > 0f ? ringPath(cx, cy, r, hole) : circlePath(cx, cy, r);
        }
        Path path = new Path();
        RectF outer = new RectF(cx - r, cy - r, cx + r, cy + r);
        if (hole > 0f) {
            RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);
            path.arcTo(outer, start, sweep, true);
            path.arcTo(inner, start + sweep, -sweep);
        } else {
            path.moveTo(cx, cy);
            path.arcTo(outer, start, sweep);
        }
        path.close();
        return path;
    }

    private static Path circlePath(float cx, float cy, float r) {
        Path path = new Path();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        return path;
    }

    private static Path ringPath(float cx, float cy, float outer, float inner) {
        Path path = circlePath(cx, cy, outer);
        path.addCircle(cx, cy, inner, Path.Direction.CCW);
        path.setFillType(Path.FillType.EVEN_ODD);
        return path;
    }

    // ---- selection and rotation ----

    @Override
    protected Highlight getHighlightAt(float x, float y) {
        if (!set().isHighlightEnabled() || !onRing(x, y)) {
            return null;
        }
        float rel = ((angleOf(x, y) - rotationAngle) % 360f + 360f) % 360f;
        float[] sweeps = sweeps();
        float angle = 0f;
        List<Entry> entries = set().getYVals();
        for (int i = 0; i < sweeps.length; i++) {
            angle += sweeps[i];
            if (sweeps[i] > 0f && rel < angle) {
                return new Highlight(entries.get(i).getXIndex(), 0);
            }
        }
        return null;
    }

    @Override
    protected PointF getMarkerPosition(Entry e, Highlight h) {
        float[] sweeps = sweeps();
        List<Entry> entries = set().getYVals();
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) == e) {
                angle += sweeps[i] / 2f;
                break;
            }
            angle += sweeps[i];
        }
        float r = (radius() + holeRadius()) / 2f;
        double a = Math.toRadians(angle);
        return new PointF(centerX() + (float) Math.cos(a) * r, centerY() + (float) Math.sin(a) * r);
    }

    @Override
    protected void onTouchStart(MotionEvent ev) {
        startTouchAngle = angleOf(ev.getX(), ev.getY());
        startRotation = rotationAngle;
        ViewParent parent = getParent();
        if (rotationEnabled && parent != null && onRing(ev.getX(), ev.getY())) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onDrag(MotionEvent ev) {
        if (!rotationEnabled) {
            return;
        }
        rotationAngle = ((startRotation + angleOf(ev.getX(), ev.getY()) - startTouchAngle) % 360f + 360f) % 360f;
        invalidate();
    }
}
