/*
 * Text helpers of the app.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Collection;

public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True for null and for text of only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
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

    /**
     * Server texts mark the parts that stand out with {braces}: each marked part gets the colour
     * (bold when there is none) and, when size is above 0, that text size in px; the braces go.
     */
    public static CharSequence colorText(String text, String color, int size) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        int i = 0;
        while (text != null && i < text.length()) {
            int open = text.indexOf('{', i);
            int close = open < 0 ? -1 : text.indexOf('}', open);
            if (close < 0) {
                out.append(text.substring(i));
                break;
            }
            out.append(text, i, open);
            int start = out.length();
            out.append(text, open + 1, close);
            Object style = color != null ? new ForegroundColorSpan(Color.parseColor(color)) : new StyleSpan(Typeface.BOLD);
            out.setSpan(style, start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (size > 0) {
                out.setSpan(new AbsoluteSizeSpan(size), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = close + 1;
        }
        return out;
    }

    /** The get-on headers' form: the marked parts in the colour (bold when there is none). */
    public static CharSequence colorText(String text, String color, boolean highlight) {
        return colorText(text, highlight ? color : null, 0);
    }

    /** The get-off page's departure time: the get-on headers' form. */
    public static CharSequence createSpannable(String text, String color, boolean highlight) {
        return colorText(text, color, highlight);
    }

    /** The marked parts of a server text in the colour. */
    public static CharSequence colorize(String text, String color) {
        return colorText(text, color, 0);
    }

    /** The marked parts of a server text in bold. */
    public static CharSequence formatText(String text) {
        return colorText(text, null, 0);
    }

    /** The text, or "" for null. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** The string resource with its format arguments filled in. */
    public static String formatString(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }
}
