/*
 * Stand-in for the maker's text helper (com.didi.sdk.util.TextUtil): only what the app calls.
 */
package com.didi.sdk.util;

public final class TextUtil {

    private TextUtil() {
    }

    /** True for null and for the empty text. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
