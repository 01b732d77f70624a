/*
 * Stand-in for SafetyGuardMgr of the maker's safety-guard host, which is not in the repo: it keeps
 * the settings and the host it is given; no guard service runs on the JVM.
 */
package com.ride.sdk.safetyguard.api;

import android.app.Application;

public final class SafetyGuardMgr {

    private static Application application;
    private static int bizType;
    private static String key;
    private static String appId;
    private static String host;

    private SafetyGuardMgr() {
    }

    public static void init(Application app, int type, String guardKey, String id) {
        application = app;
        bizType = type;
        key = guardKey;
        appId = id;
    }

    public static void setHost(String serverHost) {
        host = serverHost;
    }
}
