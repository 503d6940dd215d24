package cn.torvarex.widget;

import com.github.mikephil.charting.utils.ValueFormatter;

/**
 * Formats chart values with three decimal places.
 */
public class ThreeDecimalFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue( float val) {
        // Uses the default locale, so the decimal separator can differ by region.
        return String.format("%.3f", val);
    }
}
