// Stand-in for MPAndroidChart 2.x: base of the data sets, holding the entries, label, colours and value-text settings.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {

    private static final int DEFAULT_COLOR = 0xFF5B9BD5;

    private final List<T> yVals;
    private final String label;
    private final List<Integer> colors = new ArrayList<Integer>();
    private boolean drawValues = true;
    private boolean highlightEnabled = true;
    private float valueTextSize = 10f;
    private int valueTextColor = 0xFF333333;
    private ValueFormatter valueFormatter;

    protected DataSet(List<T> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<T>() : yVals;
        this.label = label;
        colors.add(DEFAULT_COLOR);
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        if (newColors != null) {
            colors.addAll(newColors);
        }
        if (colors.isEmpty()) {
            colors.add(DEFAULT_COLOR);
        }
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    /** In sp. */
    public void setValueTextSize(float size) {
        // Kept as given in sp. The library converts it to pixels when set, so there
        // getValueTextSize returns pixels.
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    // ---- read by the charts ----

    public List<T> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    /** Colour of the i-th entry; the colours repeat when there are fewer colours than entries. */
    public int getColor(int i) {
        return colors.get(i % colors.size());
    }

    public int getColorCount() {
        return colors.size();
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public String formatValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : Utils.formatNumber(value, 1, true);
    }

    /** The first entry at the given x index, or null. */
    public T getEntryForXIndex(int xIndex) {
        for (T e : yVals) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }
}
