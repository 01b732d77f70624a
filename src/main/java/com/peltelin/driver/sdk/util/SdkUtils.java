/*
 * Platform checks of the app's SDK layer. init keeps the application context for them; the safety
 * guard key is the app's key with the maker's services.
 */
package com.peltelin.driver.sdk.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.peltelin.driver.sdk.DriverApplication;

public final class SdkUtils {

    private static Context appContext;

    private SdkUtils() {
    }

    /**
     * True when the platform grants the app's special permissions (such as drawing overlays) at
     * install, that is below Android 6.0, so there is no runtime grant to check.
     */
    public static boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Keeps the application context for the SDK layer's utilities; the app start calls it once. */
    public static void init() {
        appContext = DriverApplication.getAppContext();
    }

    /**
     * The key the safety guard knows the app by: its key with the maker's services, the package
     * name (as DriverApplication.getAppKey).
     */
    public static String getSafetyGuardKey(Application application) {
        return application.getPackageName();
    }
}
