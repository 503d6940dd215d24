// Stand-in for MPAndroidChart 2.x: a y axis, its value range and labels.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        /**
         * Only LEFT exists in this stub; the library also has RIGHT.
         */
        LEFT
    }

    public enum YAxisLabelPosition {
        /**
         * The library also has INSIDE_CHART.
         */
        OUTSIDE_CHART
    }

    private boolean startAtZero = true;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int labelCount = 6;
    private boolean forceLabels;

    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    /** No limit lines can be added in this stand-in, so there is never one to remove. */
    public void removeAllLimitLines() {
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** force: exactly count labels spread evenly; otherwise about count labels at round values. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public boolean isStartAtZeroEnabled() { return startAtZero; }
    public YAxisLabelPosition getLabelPosition() { return position; }
    public int getLabelCount() { return labelCount; }
    public boolean isForceLabelsEnabled() { return forceLabels; }
}
