// Stand-in for MPAndroidChart 2.x: turns a value into the text drawn beside it.
package com.github.mikephil.charting.utils;

public interface ValueFormatter {

    String getFormattedValue(float value);
}
