/*
 * Writes info-level logs through LoggerFacade, each under one of two fixed tags with a matching
 * prefix put in front of the message text.
 */
package com.peltelin.driver.gsui.msg.chengjimxylmexph;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

public final class MsgLogger {
    private static final String HOMEPAGE_TAG = "homepageDMC";
    private static final String BOX_LIST_TAG = "msgboxlist";
    private static final String PREFIX_DMC = "DMC:";
    private static final String PREFIX_BOX = "BOX:";

    private MsgLogger() {
    }

    /**
     * For example, msg "shown" is logged as "DMC:shown" under the homepage tag.
     */
    public static void logHomepage(String msg) {
        LoggerFacade.getInstance().info(HOMEPAGE_TAG, PREFIX_DMC + msg);
    }

    public static void logBox(String msg) {
        LoggerFacade.getInstance().info(BOX_LIST_TAG, PREFIX_BOX + msg);
    }
}
