// Stand-in for MPAndroidChart 2.x: the entries of one bar series and how its bars are drawn.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private float barSpacePercent = 15f;
    private int highLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    /** Share of each x slot, in percent, left empty beside the bar. */
    public void setBarSpacePercent(float percent) {
        barSpacePercent = percent;
    }

    /** Alpha (0-255) of the dark overlay on a selected bar. */
    public void setHighLightAlpha(int alpha) {
        highLightAlpha = alpha;
    }

    public float getBarSpacePercent() { return barSpacePercent; }
    public int getHighLightAlpha() { return highLightAlpha; }
}
