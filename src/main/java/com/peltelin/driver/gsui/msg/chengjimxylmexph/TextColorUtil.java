/*
 * Wraps StringUtils.colorize, applying DEFAULT_TEXT_COLOR to the given text and returning the
 * styled CharSequence.
 */
package com.peltelin.driver.gsui.msg.chengjimxylmexph;

import com.peltelin.driver.sdk.util.StringUtils;

public final class TextColorUtil {
    public static final String DEFAULT_TEXT_COLOR = "#D9000000";

    private TextColorUtil() {
    }

    public static CharSequence format(String input) {
        return StringUtils.colorize(input, DEFAULT_TEXT_COLOR);
    }
}
