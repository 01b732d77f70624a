/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: a
 * coordinate is invalid when it is not a number, infinite, or exactly 0.
 */
package com.didi.nav.sdk.driver.utils;

public final class CoordinateUtils {

    private CoordinateUtils() {
    }

    public static boolean isInvalid(double value) {
        return Double.isNaN(value) || Double.isInfinite(value) || value == 0;
    }
}
