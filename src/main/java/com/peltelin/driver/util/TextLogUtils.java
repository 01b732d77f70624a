/*
 * Writes a line of text to the app's log at info level, through LoggerFacade.
 */
package com.peltelin.driver.util;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

/**
 * 文本日志
 */
public final class TextLogUtils {

    private TextLogUtils() {
    }

    public static void log(String text) {
        LoggerFacade.getInstance().info(text);
    }
}
