/*
 * Stand-in driver server, trip-end part: the final detail of an ended order
 * (/biz-api/v1/driver/dGetOrderFinalDetail/index), answered from the ended orders kept here to a
 * driver the server issued the ticket for, of that driver's own ended orders.
 */
package com.peltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TripEndRoutes {

    /** Final detail of each ended order (the fields dGetOrderFinalDetail answers), by order id. */
    private static final Map<String, Map<String, Object>> endedOrders = new ConcurrentHashMap<>();
    /** The order id of each ended order's travel. */
    private static final Map<String, String> travels = new ConcurrentHashMap<>();
    /** The phone number of each ended order's driver, by order id. */
    private static final Map<String, String> drivers = new ConcurrentHashMap<>();

    private TripEndRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dGetOrderFinalDetail/index", (call, server) -> {
            String phone = server.phoneOf(call.driver());
            String oid = call.params.get("oid");
            if (oid == null || oid.isEmpty()) {
                oid = travels.get(call.require("travel_id"));
            }
            Map<String, Object> detail = oid == null || !phone.equals(drivers.get(oid)) ? null : endedOrders.get(oid);
            if (detail == null) {
                throw new DriverServer.BadRequest("no ended order " + oid);
            }
            return detail;
        });
    }

    /** Keeps a driver's order as ended, with its final detail, under its order and travel ids. */
    public static void endOrder(String phone, String oid, String travelId, Map<String, Object> detail) {
        endedOrders.put(oid, new LinkedHashMap<>(detail));
        drivers.put(oid, phone);
        if (travelId != null) {
            travels.put(travelId, oid);
        }
    }
}
