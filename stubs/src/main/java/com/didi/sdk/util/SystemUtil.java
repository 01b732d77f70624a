/*
 * Stand-in for the maker's util library (com.didi.sdk.util): device identifiers. An app cannot
 * read the IMEI on Android 10 and later, so it is empty. The channel is the app's install channel
 * (none here) and the model is the device's.
 */
package com.didi.sdk.util;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getIMEI() {
        return "";
    }

    private static android.content.Context appContext;

    /** Keeps the application context for the device facts. */
    public static void init(android.content.Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static String getChannelId() {
        return "";
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }
}
