/*
 * Stand-in for StringUtils of the maker's tools library (com.didi.sdk.tools.utils), which is not in
 * the repo: the string checks the app's callers use.
 */
package com.didi.sdk.tools.utils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
