/*
 * Activity helpers: keeps the app's text at its designed size whatever font scale the user set.
 */
package com.peltelin.driver.util;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Resets the font scale of the given resources to 1 and returns them.
     */
    @SuppressWarnings("deprecation")
    public static Resources adjustResources(Resources resources) {
        Configuration config = resources.getConfiguration();
        if (config.fontScale != 1f) {
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }
}
