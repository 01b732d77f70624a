/*
 * Number rounding for fee texts: round(12.345, 2) is 12.35 (half up).
 */
package com.peltelin.driver.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class NumberUtil {

    private NumberUtil() {
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
