/*
 * Stand-in server routes of the shared-trip track: points posted for an order are kept in order,
 * and the track of an order answers them.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShareTrackRoutes {

    /** The points of each order's track. */
    private static final Map<String, List<Map<String, Object>>> TRACKS = new ConcurrentHashMap<>();

    private ShareTrackRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/map/sharetrack/v1/point", (call, server) -> {
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("lat", Double.parseDouble(call.require("lat")));
            point.put("lng", Double.parseDouble(call.require("lng")));
            TRACKS.computeIfAbsent(call.require("order_id"), k -> new ArrayList<>()).add(point);
            return null;
        });
        s.route("/map/sharetrack/v1/track", (call, server) -> TRACKS.get(call.require("order_id")));
    }

    public static void reset() {
        TRACKS.clear();
    }
}
