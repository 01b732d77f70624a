/*
 * Facts about the installed app.
 */
package com.peltelin.driver.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtil {

    private AppUtil() {
    }

    /** The app's version name, "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
