/*
 * The driver API host the app's requests go to. It is a setting: set it with setApiHost, or start
 * the app with the system property driver.api.host.
 */
package com.peltelin.driver.util;

public final class UrlHelper {

    private static volatile String apiHost = System.getProperty("driver.api.host");

    private UrlHelper() {
    }

    public static String getApiHost() {
        return apiHost;
    }

    public static void setApiHost(String host) {
        apiHost = host;
    }
}
