/*
 * Text helpers of the app.
 */
package com.peltelin.driver.sdk.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
