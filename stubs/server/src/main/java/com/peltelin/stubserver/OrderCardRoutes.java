/*
 * Stand-in server routes of the order card: dOrderCard answers, for an order id and the push
 * token, the dispatched order that was put up for it with addOrderCard; an unknown id is refused.
 */
package com.peltelin.stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Order cards: the dispatched order a signed-in driver is shown for an order id (dOrderCard). */
public final class OrderCardRoutes {

    /** The card's order (the BroadOrder fields) by order id. */
    private static final Map<String, Map<String, Object>> CARDS = new ConcurrentHashMap<>();

    private OrderCardRoutes() {
    }

    /** Puts up the order a dOrderCard request for this order id answers with. */
    public static void addOrderCard(String oid, Map<String, Object> order) {
        CARDS.put(oid, order);
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/hermes/dOrderCard/index", (call, server) -> {
            call.driver();
            String oid = call.require("oid");
            call.require("push_token");
            Map<String, Object> order = CARDS.get(oid);
            if (order == null) {
                throw new DriverServer.BadRequest("unknown order " + oid);
            }
            return order;
        });
    }
}
