/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: what the passenger-location helper asks for the routes it shows the passenger on.
 */
package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.RouteLine;

import java.util.List;

public final class PassengerLocationHelper {

    private PassengerLocationHelper() {
    }

    public interface RouteProvider {
        List<RouteLine> getRoutes();
    }
}
