// Stand-in for MPAndroidChart 2.x: number formatting helper.
package com.github.mikephil.charting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /** The number rounded half-up to digitCount decimals, with ',' between thousands if asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        if (Float.isNaN(number) || Float.isInfinite(number)) {
            return String.valueOf(number);
        }
        int digits = Math.max(0, digitCount);
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setGroupingUsed(separateThousands);
        format.setGroupingSize(3);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        // through the float's shortest decimal text, so 2.675f rounds as 2.675 and not 2.67499...;
        // a value that rounds to zero loses its sign
        BigDecimal value = new BigDecimal(Float.toString(number)).setScale(digits, RoundingMode.HALF_UP);
        return format.format(value.signum() == 0 ? BigDecimal.ZERO : value);
    }
}
