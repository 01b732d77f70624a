/*
 * Number text helpers.
 */
package com.peltelin.driver.util;

public final class DecimalUtil {

    private DecimalUtil() {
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
