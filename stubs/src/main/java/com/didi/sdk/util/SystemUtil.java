/*
 * Stand-in for the maker's util library (com.didi.sdk.util): device identifiers. An app cannot
 * read the IMEI on Android 10 and later, so it is empty.
 */
package com.didi.sdk.util;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getIMEI() {
        return "";
    }
}
