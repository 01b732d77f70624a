/*
 * Stand-in driver server, grab part: settles the grabs of a broadcast order (dStriveOrder) and
 * answers their status (dQueryStriveStatus). The first driver to grab an order id wins it and gets
 * it as a running carpool order (so the serving page can open it); any later grab by another driver fails
 * with errno 15004, the order already grabbed. With settleLater(true) a grab is only queued and
 * answered with errno 15011 (wait for the result); the status query then settles it, the first
 * grab queued winning.
 */
package com.peltelin.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StriveRoutes {

    /** The errno of a grab that lost: another driver has the order. */
    public static final int ORDER_GRABBED = 15004;
    /** The errno of a grab whose result is not settled yet. */
    public static final int WAIT_RESULT = 15011;

    /** The winning driver's ticket by order id. */
    private static final Map<String, String> WINNERS = new ConcurrentHashMap<>();
    /** The first queued grab's ticket by order id, while grabs are settled later. */
    private static final Map<String, String> QUEUED = new ConcurrentHashMap<>();
    private static volatile boolean settleLater;

    private StriveRoutes() {
    }

    /** Queues grabs (answering 15011) until the status query settles them. */
    public static void settleLater(boolean later) {
        settleLater = later;
    }

    /** Forgets every grab. */
    public static void reset() {
        WINNERS.clear();
        QUEUED.clear();
        settleLater = false;
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/hermes/dStriveOrder/index", (call, server) -> {
            String oid = call.require("oid");
            if (settleLater && !WINNERS.containsKey(oid)) {
                QUEUED.putIfAbsent(oid, call.driver());
                throw new DriverServer.Refused(WAIT_RESULT, "Waiting for the result");
            }
            return settle(server, oid, call.driver());
        });
        s.route("/biz-api/v1/hermes/dQueryStriveStatus/index", (call, server) -> {
            String oid = call.require("oid");
            String first = QUEUED.remove(oid);
            if (first != null) {
                settle(server, oid, first);
            }
            if (!WINNERS.containsKey(oid)) {
                throw new DriverServer.Refused(WAIT_RESULT, "Waiting for the result");
            }
            return settle(server, oid, call.driver());
        });
    }

    /** A grab by the driver of the ticket (a test's other driver): the first for the order id wins it, the others are refused. */
    public static synchronized Map<String, Object> settle(DriverServer server, String oid, String ticket) {
        String winner = WINNERS.putIfAbsent(oid, ticket);
        if (winner == null) {
            // A carpool order: the kind the app opens on the serving page for a new order.
            OrderRoutes.giveRunningOrder(server, ticket, true, oid);
        } else if (!winner.equals(ticket)) {
            throw new DriverServer.Refused(ORDER_GRABBED, "The order was grabbed by another driver");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", oid);
        data.put("title", "Order grabbed");
        return data;
    }
}
