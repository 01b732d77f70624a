/*
 * Switches of the app's config that order intake reads.
 */
package com.peltelin.driver.sdk.util;

import com.peltelin.driver.config.ConfigFacade;

public final class SwitchUtils {

    /** The server toggle that stops taking orders (RtStatusFilter). */
    private static final String RT_STATUS_SWITCH = "rt_status_filter";

    private SwitchUtils() {
    }

    public static boolean isSwitchOn(ConfigFacade config) {
        return config.isSwitchOn(RT_STATUS_SWITCH);
    }
}
