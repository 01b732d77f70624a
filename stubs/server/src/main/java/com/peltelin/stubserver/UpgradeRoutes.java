/*
 * Stand-in server routes of the app upgrade: dAppUpdate/index answers the version the server offers
 * (its name, whether it is forced, its text) and the URL of its package, which the server serves
 * under /biz-api/v1/driver/dAppUpdate/package/. With no version offered, data is null. A version
 * offered without a package points at a path that is not served, so its download fails.
 */
package com.peltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UpgradeRoutes {

    static final String PACKAGE_PATH = "/biz-api/v1/driver/dAppUpdate/package/";

    /** The offered version's fields as dAppUpdate answers them, or null. */
    private static volatile Map<String, Object> offer;

    private UpgradeRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dAppUpdate/index", (call, server) -> {
            call.require("notice_type");
            return offer;
        });
    }

    /** Offers the version; its package (null: none served) is downloaded from the server. */
    public static void offer(DriverServer server, String version, byte[] apk, boolean force) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("version", version);
        data.put("force_update", force);
        data.put("desc", "Version " + version);
        String path = PACKAGE_PATH + version + ".apk";
        data.put("update_url", apk != null ? server.serve(path, "application/vnd.android.package-archive", apk)
                : server.url() + path + ".missing");
        offer = data;
    }

    public static void reset() {
        offer = null;
    }
}
