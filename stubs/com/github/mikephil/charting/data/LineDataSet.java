// Stand-in for MPAndroidChart 2.x: the entries of one line and how the line is drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private int fillAlpha = 85;
    private int circleColor = 0xFF5B9BD5;
    private int fillColor = 0xFF5B9BD5;
    private float lineWidth = 1f;
    private float circleSize = 4f;
    private float cubicIntensity = 0.2f;
    private boolean drawCircleHole = true;
    private boolean drawFilled;
    private boolean drawCubic;
    private boolean drawCircles = true;
    private int highLightColor = 0xFFBBBBBB;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        // Stored unchecked; the library clamps the width to 0.2..10.
        lineWidth = width;
    }

    /** Circle radius in dp. */
    public void setCircleSize(float size) {
        circleSize = size;
    }

    public void setCubicIntensity(float intensity) {
        // Stored unchecked; the library clamps the intensity to 0.05..1.
        cubicIntensity = intensity;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCubic(boolean enabled) {
        drawCubic = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    // ---- read by the chart ----

    public int getFillAlpha() { return fillAlpha; }
    public int getCircleColor() { return circleColor; }
    public int getFillColor() { return fillColor; }
    public float getLineWidth() { return lineWidth; }
    public float getCircleSize() { return circleSize; }
    public float getCubicIntensity() { return cubicIntensity; }
    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public boolean isDrawCubicEnabled() { return drawCubic; }
    public boolean isDrawCirclesEnabled() { return drawCircles; }
    public int getHighLightColor() { return highLightColor; }
}
