/*
 * The app's version, as the request parameters and the web view's pages report it.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;

public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    /** The app's version name, "" when the package manager does not know it. */
    public static String getAppVersion(Context context) {
        return AppUtil.getVersionName(context);
    }

    /** The app's version name, "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }
}
