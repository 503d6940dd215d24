// Stand-in for MPAndroidChart 2.x: a candle value; the app only reads its high, which is also its value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    private final float high;

    /**
     * The library's value is the mean of high and low, not the high.
     */
    public CandleEntry(float high, int xIndex) {
        super(high, xIndex);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
