// Stand-in for MPAndroidChart 2.x: the x axis, labelled with the data's x values.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private int labelsToSkip = -1;
    /**
     * Starts at BOTTOM, its only value here, unlike the library, whose x axis defaults to TOP.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private boolean avoidFirstLastClipping;

    /** Labels left out after each drawn one; unset, the chart skips as many as keep them apart. */
    public void setLabelsToSkip(int count) {
        labelsToSkip = Math.max(0, count);
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Keeps the labels inside the chart's edges. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }

    /** -1 when not set. */
    public int getLabelsToSkip() { return labelsToSkip; }
    public XAxisPosition getPosition() { return position; }
    public boolean isAvoidFirstLastClippingEnabled() { return avoidFirstLastClipping; }
}
