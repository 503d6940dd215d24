// Stand-in for MPAndroidChart 2.x: line chart drawing each LineDataSet as a straight or smoothed line, optionally filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getYVals();
            int n = entries.size();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                xs[i] = xPixel(entries.get(i).getXIndex());
                ys[i] = yPixel(entries.get(i).getVal());
            }
            Path line = linePath(xs, ys, set.isDrawCubicEnabled() ? set.getCubicIntensity() : 0f);

            if (set.isDrawFilledEnabled() && n > 1) {
                Path fill = new Path(line);
                fill.lineTo(xs[n - 1], content.bottom);
                fill.lineTo(xs[0], content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            // Only the first colour is used for the whole line. In the library, a set with several
            // colours draws each straight segment in its own colour.
            paint.setColor(set.getColor(0));
            canvas.drawPath(line, paint);

            paint.setStyle(Paint.Style.FILL);
            if (set.isDrawCirclesEnabled() || n == 1) {
                float r = dp(set.getCircleSize());
                for (int i = 0; i < n; i++) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], r, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(xs[i], ys[i], r / 2f, paint);
                    }
                }
            }

            if (valuesVisible(set)) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(sp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < n; i++) {
                    canvas.drawText(set.formatValue(entries.get(i).getVal()), xs[i], ys[i] - dp(6f), paint);
                }
            }

            Entry selected = highlight != null && highlight.getDataSetIndex() == s
                    ? set.getEntryForXIndex(highlight.getXIndex()) : null;
            if (selected != null) {
                float x = xPixel(selected.getXIndex());
                float y = yPixel(selected.getVal());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(set.getHighLightColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    /** Straight segments, or cubic curves whose control points follow the neighbours by intensity. */
    private static Path linePath(float[] xs, float[] ys, float intensity) {
        Path path = new Path();
        int n = xs.length;
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            if (intensity <= 0f) {
                path.lineTo(xs[i], ys[i]);
                continue;
            }
            int before = Math.max(i - 2, 0);
            int after = Math.min(i + 1, n - 1);
            float c1x = xs[i - 1] + (xs[i] - xs[before]) * intensity;
            float c1y = ys[i - 1] + (ys[i] - ys[before]) * intensity;
            float c2x = xs[i] - (xs[after] - xs[i - 1]) * intensity;
            float c2y = ys[i] - (ys[after] - ys[i - 1]) * intensity;
            path.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
        }
        return path;
    }
}
