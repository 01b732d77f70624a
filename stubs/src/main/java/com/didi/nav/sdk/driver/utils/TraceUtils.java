/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the navigation's analytics events; there is no analytics host, so they go nowhere.
 */
package com.didi.nav.sdk.driver.utils;

public final class TraceUtils {

    private TraceUtils() {
    }

    public static void traceMapTap() {
    }

    public static void traceRouteSuccess(String pageName, String bizType) {
    }

    public static void traceRouteFail(String pageName) {
    }

    public static void traceNavData(int topInset, int naviMode, boolean navigating) {
    }
}
