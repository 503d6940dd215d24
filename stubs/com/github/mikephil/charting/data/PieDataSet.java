// Stand-in for MPAndroidChart 2.x: the slices of a pie, one colour per entry.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<Entry> {

    private float sliceSpace;
    private float selectionShift = 12f;

    public PieDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Gap between slices, in degrees. */
    public void setSliceSpace(float degrees) {
        // The gap is stored exactly as given in this stub, unlike MPAndroidChart 2.x, which clamps
        // it to the range 0 to 45 degrees.
        sliceSpace = degrees;
    }

    /** How far, in pixels, a selected slice moves out of the pie. */
    public void setSelectionShift(float px) {
        selectionShift = px;
    }

    public float getSliceSpace() { return sliceSpace; }
    public float getSelectionShift() { return selectionShift; }
}
