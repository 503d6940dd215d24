// Stand-in for MPAndroidChart 2.x: what the x and y axes share: labels, axis line and grid lines.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private int textColor = 0xFF666666;
    private float textSize = 10f;
    private int axisLineColor = 0xFF999999;
    private float axisLineWidth = 1f;
    private int gridColor = 0xFFDDDDDD;
    private float gridLineWidth = 1f;

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In sp. */
    public void setTextSize(float size) {
        // Stored as given in sp. The library clamps the size to 6..24 and keeps it in pixels, so
        // there getTextSize returns pixels.
        textSize = size;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    /** In dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    /** In dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    // ---- read by the charts ----

    public boolean isDrawLabelsEnabled() { return drawLabels; }
    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }
    public boolean isDrawGridLinesEnabled() { return drawGridLines; }
    public int getTextColor() { return textColor; }
    public float getTextSize() { return textSize; }
    public int getAxisLineColor() { return axisLineColor; }
    public float getAxisLineWidth() { return axisLineWidth; }
    public int getGridColor() { return gridColor; }
    public float getGridLineWidth() { return gridLineWidth; }
}
