/*
 * Screen size in pixels, from the app's display metrics.
 */
package com.peltelin.driver.util;

import android.util.DisplayMetrics;

import com.peltelin.driver.sdk.DriverApplication;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return DriverApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
