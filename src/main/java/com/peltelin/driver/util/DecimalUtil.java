/*
 * Formats amounts for display and reads number text.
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

    /** The number in the text, or 0 when the text is empty or not a number. */
    public static double toDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
