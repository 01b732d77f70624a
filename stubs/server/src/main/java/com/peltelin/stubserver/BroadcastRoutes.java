/*
 * Stand-in server part for broadcast orders: holds the orders it offers, pushes each new one to
 * the push connection of each online driver the way the push channel does (a HHCommonNoticeReq
 * with pushType 1, new order, and {token, order_id, is_zhipai, type, is_carpoll} as data, inside a
 * BinaryMsg, through the push client stand-in), and answers the app's pull and grab calls for the
 * driver the ticket names:
 * - dPullOrder gives the offered order; while the order's waits last it answers errno 15011 (the
 *   result is pending: the app then polls dQueryStriveStatus); an order another driver won is 15004.
 * - dStriveOrder: the first grab wins (the order becomes the driver's running carpool order, under
 *   its id: the kind the app opens on the serving page for a new order), a later grab fails with
 *   errno 15004 (taken).
 * - dQueryStriveStatus: 15011 while the waits last; then the order is settled for the asking
 *   driver if nobody holds it (an assignment), and answered as won (0) or taken (15004).
 * - assign settles an offer for a driver and pushes the grab success (strive_type 1).
 * Tests call broadcast; the start command can POST /stub/order/broadcast (from, to, play_txt,
 * waits, is_zhipai optional).
 */
package com.peltelin.stubserver;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.Gson;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.HHCommonNoticeReq;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okio.ByteString;

public final class BroadcastRoutes {

    /** The errno of a grab the server has not settled yet. */
    public static final int WAIT = 15011;
    /** The errno of a grab of an order another driver holds. */
    public static final int TAKEN = 15004;

    /** One offered order: its fields as dPullOrder gives them, its waits, and who won it. */
    public static final class Offer {
        public final Map<String, Object> order = new LinkedHashMap<>();
        /** How many more pull / status calls are answered 15011. */
        public int waits;
        /** The token of the driver who won it, or null. */
        public volatile String winner;

        public String oid() {
            return (String) order.get("oid");
        }
    }

    private static final Map<String, Offer> OFFERS = new ConcurrentHashMap<>();
    private static int nextId = 9001;

    private BroadcastRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/stub/order/broadcast", (call, server) -> {
            Offer offer = offer(call.params.getOrDefault("from", "East Gate"), call.params.getOrDefault("to", "Railway Station"));
            offer.waits = Integer.parseInt(call.params.getOrDefault("waits", "0"));
            offer.order.put("is_zhipai_order", Integer.parseInt(call.params.getOrDefault("is_zhipai", "0")));
            if (call.params.containsKey("play_txt")) {
                offer.order.put("play_txt", call.params.get("play_txt"));
            }
            return Collections.singletonMap("sent", broadcast(server, offer));
        });
        s.route("/biz-api/v1/hermes/dPullOrder/index", (call, server) -> {
            Offer offer = find(call);
            String driver = call.driver();
            if (offer.winner != null && !wonBy(server, offer, driver)) {
                throw new DriverServer.Refused(TAKEN, "The order was taken by another driver");
            }
            synchronized (offer) {
                if (offer.waits > 0) {
                    offer.waits--;
                    throw new DriverServer.Refused(WAIT, "Waiting for the result");
                }
            }
            return new LinkedHashMap<>(offer.order);
        });
        s.route("/biz-api/v1/hermes/dStriveOrder/index", (call, server) -> {
            Offer offer = find(call);
            if (!settle(server, offer, call.driver())) {
                throw new DriverServer.Refused(TAKEN, "The order was taken by another driver");
            }
            return won(offer);
        });
        s.route("/biz-api/v1/hermes/dQueryStriveStatus/index", (call, server) -> {
            Offer offer = find(call);
            String driver = call.driver();
            synchronized (offer) {
                if (offer.winner == null && offer.waits > 0) {
                    offer.waits--;
                    throw new DriverServer.Refused(WAIT, "Waiting for the result");
                }
            }
            if (!settle(server, offer, driver)) {
                throw new DriverServer.Refused(TAKEN, "The order was taken by another driver");
            }
            return won(offer);
        });
    }

    /** A new order offer from one address to another, held by the server (not sent yet). */
    public static synchronized Offer offer(String from, String to) {
        Offer offer = new Offer();
        String oid = String.valueOf(nextId++);
        offer.order.put("oid", oid);
        offer.order.put("push_token", "push-" + oid);
        offer.order.put("type", 1);
        offer.order.put("is_zhipai_order", 0);
        offer.order.put("from", from);
        offer.order.put("flat", 39.9087);
        offer.order.put("flng", 116.3975);
        offer.order.put("to", to);
        offer.order.put("tlat", 39.8654);
        offer.order.put("tlng", 116.3786);
        offer.order.put("play_txt", "New order from " + from + " to " + to);
        offer.order.put("forbid_time", 1);
        offer.order.put("wait_time", 10);
        offer.order.put("order_count", 1);
        offer.order.put("setup_time", System.currentTimeMillis() / 1000);
        OFFERS.put(oid, offer);
        return offer;
    }

    /**
     * Pushes the offer to the push connection of each online driver: the app's one connection, when
     * the ticket it was opened with names an online driver; returns how many were pushed to.
     */
    public static int broadcast(DriverServer server, Offer offer) {
        String connected = server.phoneOf(com.didi.sdk.tpush.client.PushClient.getInstance().connectedToken());
        if (connected == null || !server.onlineDrivers().contains(connected)) {
            return 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", offer.order.get("push_token"));
        data.put("order_id", offer.oid());
        data.put("is_zhipai", offer.order.get("is_zhipai_order"));
        data.put("type", offer.order.get("type"));
        data.put("is_carpoll", 0);
        push(PushMessageType.kPushMessageTypeDriverNewOrderComingReq.getValue(), data);
        return 1;
    }

    /**
     * Assigns the offer to the driver the ticket names (it becomes the driver's running order) and
     * pushes the grab-success notice (oid, title, strive_type 1) to that driver's push connection.
     */
    public static void assign(DriverServer server, Offer offer, String driver) {
        settle(server, offer, driver);
        Map<String, Object> data = new LinkedHashMap<>(won(offer));
        data.put("strive_type", 1);
        if (server.phoneOf(driver).equals(server.phoneOf(com.didi.sdk.tpush.client.PushClient.getInstance().connectedToken()))) {
            push(PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq.getValue(), data);
        }
    }

    /** Cancels the offer and pushes the cancel notice (oid, title) to the app. */
    public static void cancel(Offer offer, String title) {
        OFFERS.remove(offer.oid());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", offer.oid());
        data.put("title", title);
        push(PushMessageType.kPushMessageTypeDriverOrderCancelledReq.getValue(), data);
    }

    /** Forgets every offer. */
    public static void reset() {
        OFFERS.clear();
    }

    private static void push(int pushType, Map<String, Object> data) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("pushType", pushType);
        notice.put("data", data);
        HHCommonNoticeReq req = new HHCommonNoticeReq.Builder().data(new Gson().toJson(notice)).build();
        BinaryMsg msg = new BinaryMsg(0, ByteString.of(req.toByteArray()), 0L, "", "");
        PushClient.getClient().deliver(new PushMsg(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeHHCommonNoticeReq.getValue(), msg.toByteArray()));
    }

    /** The offer a call names by oid (the first of a comma list) or by push_token. */
    private static Offer find(DriverServer.Call call) {
        String oid = call.params.getOrDefault("oid", "");
        Offer offer = OFFERS.get(oid.split(",")[0].trim());
        if (offer == null) {
            String token = call.params.get("push_token");
            for (Offer o : OFFERS.values()) {
                if (o.order.get("push_token").equals(token)) {
                    offer = o;
                }
            }
        }
        if (offer == null) {
            throw new DriverServer.Refused(15005, "The order was cancelled");
        }
        return offer;
    }

    /** The first driver to settle an offer wins it and gets it as a running order; true if the driver holds it. */
    private static boolean settle(DriverServer server, Offer offer, String driver) {
        synchronized (offer) {
            if (offer.winner == null) {
                offer.winner = driver;
                OrderRoutes.giveRunningOrder(server, driver, true, offer.oid());
            }
            return wonBy(server, offer, driver);
        }
    }

    /** Whether the driver a ticket names is the offer's winner (whichever ticket the winner used). */
    private static boolean wonBy(DriverServer server, Offer offer, String driver) {
        return server.phoneOf(driver).equals(server.phoneOf(offer.winner));
    }

    private static Map<String, Object> won(Offer offer) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("oid", offer.oid());
        data.put("oids", offer.oid());
        data.put("title", "Order won");
        return data;
    }
}
