/*
 * Platform checks of the app's SDK layer.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.os.Build;

public final class SdkUtils {

    private SdkUtils() {
    }

    /**
     * True when the platform grants the app's special permissions (such as drawing overlays) at
     * install, that is below Android 6.0, so there is no runtime grant to check.
     */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
