// Stand-in for MPAndroidChart 2.x: bar chart, one slot per x value, bars growing from zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A light column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Values are written beyond the bar's end, or else inside it. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
        invalidate();
    }

    /** Pixel bounds of the bar of e, empty when e is not in the data. */
    public RectF getBarBounds(BarEntry e) {
        RectF bounds = new RectF();
        if (mData == null) {
            return bounds;
        }
        prepare();
        List<BarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            if (sets.get(s).getYVals().contains(e)) {
                barRect(sets.get(s), s, e, bounds);
                break;
            }
        }
        return bounds;
    }

    @Override
    protected boolean rangeIncludesZero() {
        return true;
    }

    private float slotWidth() {
        return content.width() / Math.max(1, mData.getXValCount());
    }

    @Override
    protected float xPixel(int index) {
        return content.left + (index + 0.5f) * slotWidth();
    }

    @Override
    protected int indexAt(float x) {
        int i = (int) Math.floor((x - content.left) / slotWidth());
        return Math.max(0, Math.min(mData.getXValCount() - 1, i));
    }

    /** The bars of the data sets stand side by side in the slot's bar width. */
    private void barRect(BarDataSet set, int setIndex, BarEntry e, RectF out) {
        float slot = slotWidth();
        float barsWidth = slot * (1f - set.getBarSpacePercent() / 100f);
        int count = mData.getDataSets().size();
        float width = barsWidth / count;
        float left = content.left + e.getXIndex() * slot + (slot - barsWidth) / 2f + setIndex * width;
        out.set(left, yPixel(Math.max(0f, e.getVal())), left + width, yPixel(Math.min(0f, e.getVal())));
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        RectF bar = new RectF();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                barRect(set, s, e, bar);
                if (drawBarShadow) {
                    paint.setColor(0x22000000);
                    canvas.drawRect(bar.left, content.top, bar.right, content.bottom, paint);
                }
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (highlight != null && highlight.getDataSetIndex() == s && highlight.getXIndex() == e.getXIndex()) {
                    paint.setColor(0xFF000000);
                    paint.setAlpha(set.getHighLightAlpha());
                    canvas.drawRect(bar, paint);
                }
            }
            if (valuesVisible(set)) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(sp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                float textHeight = -paint.getFontMetrics().ascent;
                for (BarEntry e : entries) {
                    barRect(set, s, e, bar);
                    boolean up = e.getVal() >= 0f;
                    float y;
                    if (drawValueAboveBar) {
                        y = up ? bar.top - dp(4f) : bar.bottom + textHeight + dp(2f);
                    } else {
                        y = up ? bar.top + textHeight + dp(2f) : bar.bottom - dp(4f);
                    }
                    canvas.drawText(set.formatValue(e.getVal()), bar.centerX(), y, paint);
                }
            }
        }
    }
}
