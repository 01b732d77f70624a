/*
 * Text helpers of the app.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

import java.util.Collection;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The string resource resId of the given context. */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** True for null and for an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
