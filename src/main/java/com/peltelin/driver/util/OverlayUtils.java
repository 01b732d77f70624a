/*
 * Tells whether the app may draw windows over other apps.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public final class OverlayUtils {

    private OverlayUtils() {
    }

    /**
     * From API 23 the user grants this in system settings; before that the manifest permission
     * is enough.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
