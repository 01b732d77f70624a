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

    /** The stand-in reads nothing from the context: it needs no set-up. */
    public static void init(android.content.Context context) {
    }

    public static String getChannelId() {
        return "";
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }
}
