/*
 * Stand-in server route of reverse geocoding: dGeoReverse answers the city the signed-in driver's
 * data names.
 */
package com.peltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class LocationRoutes {

    private LocationRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dGeoReverse/index", (call, server) -> {
            Map<String, Object> driver = server.driverOf(call.driver());
            if (driver == null) {
                throw new DriverServer.BadRequest("unknown token");
            }
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("city", driver.get("city_id"));
            city.put("city_name", driver.get("city_name"));
            city.put("district_code", driver.get("district_code"));
            return city;
        });
    }
}
