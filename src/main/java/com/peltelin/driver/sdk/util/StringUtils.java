/*
 * Text helpers of the app.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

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
}
