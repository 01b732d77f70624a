/*
 * Stand-in server routes of the person center: dInfo/index answers the signed-in driver's profile
 * (name, photo, profile page) and tool rows from the driver data the server holds.
 */
package com.peltelin.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class PersonCenterRoutes {

    private PersonCenterRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dInfo/index", (call, server) -> {
            Map<String, Object> driver = server.driverOf(call.driver());
            if (driver == null) {
                throw new DriverServer.BadRequest("unknown token");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", driver.get("name"));
            info.put("head_url", driver.get("head_url"));
            info.put("info_url", driver.get("info_url"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("driver_info", info);
            Object tools = driver.get("driver_tools");
            data.put("driver_tools", tools != null ? tools : Collections.emptyList());
            return data;
        });
    }
}
