/*
 * Stand-in for the maker's util library (com.didi.sdk.util): device identifiers. An app cannot
 * read the IMEI on Android 10 and later, so it is empty. init keeps the application context. The
 * channel is the app's install channel (none here) and the model is the device's.
 */
package com.didi.sdk.util;

import android.content.Context;

public final class SystemUtil {

    private static Context context;

    private SystemUtil() {
    }

    public static void init(Context context) {
        SystemUtil.context = context;
    }

    public static String getIMEI() {
        return "";
    }

    public static String getChannelId() {
        return "";
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }
}
