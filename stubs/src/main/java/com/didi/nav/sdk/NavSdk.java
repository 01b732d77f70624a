/*
 * Stand-in for NavSdk of the maker's navigation SDK, which is not in the repo: init keeps the
 * source type; no navigation engine runs on the JVM.
 */
package com.didi.nav.sdk;

import com.didi.navi.outer.json.DriverRouteParamReq;

public final class NavSdk {

    private static DriverRouteParamReq.DriverSourceType sourceType;

    private NavSdk() {
    }

    public static void init(DriverRouteParamReq.DriverSourceType type) {
        sourceType = type;
    }
}
