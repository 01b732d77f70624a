/*
 * Stand-in for the maker's security collector SDK (com.didichuxing.security.safecollector): facts
 * about the app's own package and the OS version.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class IntentPackageHelper {

    private IntentPackageHelper() {
    }

    public static String getOsVersion(Context context) {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
