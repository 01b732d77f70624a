/*
 * Formats amounts for display.
 */
package com.peltelin.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DecimalUtil {

    private DecimalUtil() {
    }

    /**
     * The number rounded half-up to scale decimals ("12.345", 2 gives "12.35"); "" when it is not
     * a number.
     */
    public static String format(String number, int scale) {
        try {
            return new BigDecimal(number).setScale(scale, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
