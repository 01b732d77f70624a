/*
 * Stand-in driver server, order part: each driver's orders in memory, by the driver's phone
 * number, with their passengers, addresses, status, route plan and seats. It answers the
 * running order, the order detail, the serving steps (dArrived 1→2, dBeginCharge 2→4, dEndCharge
 * 4→5, dFinishOrder 4 or 5→7), the route plan of a travel and the seat count, moves an order on as
 * the steps arrive and refuses a step out of order with errno 13059, as the app's callbacks expect.
 * giveRunningOrder (or POST /stub/order/give with the driver's token) puts a running order on a
 * signed-in driver, and on its home page's recent travel row; a finished order's final detail
 * goes to TripEndRoutes. The trip info lists the travel's orders (dTripInfo) and dCancelOrder
 * cancels one before its trip starts (→ 6). A station trip's travel (StationRoutes) answers its
 * station detail; its passengers' routes are StationTicketRoutes. The fare is worked out from the order: the distance from where the charge began
 * to where it ended (the lat/lng the app sends, or the order's pick-up and drop-off when it sends
 * none), and its seats. The passenger's virtual phone, the orders' status checks and the serving
 * page's scene message are answered from the driver's orders too.
 */
package com.peltelin.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderRoutes {

    /** The errno of a step the order's status does not allow (the app shows the order status error). */
    public static final int STATUS_ERROR = 13059;
    /** The errno of a seat count out of the order's range. */
    public static final int SEAT_OUT_OF_RANGE = 13071;

    /** The fare of a seat: a base, then a price per km that the charge ran. */
    static final double BASE_FARE = 10.0;
    static final double FARE_PER_KM = 2.0;

    /** One order: the fields of its order detail (NOrderInfo) and its seat range. */
    public static final class Order {
        public final Map<String, Object> info = new LinkedHashMap<>();
        public int minSeats = 1;
        public int maxSeats = 4;

        int status() {
            return ((Number) info.get("order_status")).intValue();
        }
    }

    /** Each driver's orders by order id, in the order they were given. */
    private static final Map<String, Map<String, Order>> ORDERS = new ConcurrentHashMap<>();
    /** The order ids of each travel in the sequence the route plan serves them. */
    private static final Map<String, List<String>> PLANS = new ConcurrentHashMap<>();
    private static int nextId = 7001;

    private OrderRoutes() {
    }

    static void install(DriverServer s) {
        // For the start command: gives the driver of the token a running order (carpool=1 for a carpool one).
        s.route("/stub/order/give", (call, server) -> new LinkedHashMap<>(
                giveRunningOrder(server, call.driver(), "1".equals(call.params.get("carpool"))).info));
        s.route("/biz-api/v1/driver/dGetRunningOrder/index", (call, server) -> {
            for (Order order : orders(server, call).values()) {
                if (order.status() < 5) {
                    Map<String, Object> running = new LinkedHashMap<>();
                    running.put("type", 0);
                    running.put("oid", order.info.get("order_id"));
                    running.put("travel_id", Long.parseLong((String) order.info.get("travel_id")));
                    // A station travel opens by its travel id (is_carpool_station 1), not by the order.
                    boolean station = StationRoutes.find((String) order.info.get("travel_id")) != null;
                    running.put("type", station ? 1 : 0);
                    running.put("is_carpool_station", station ? 1 : 0);
                    return running;
                }
            }
            return null;
        });
        s.route("/biz-api/v1/driver/dOrderDetail/index", (call, server) -> {
            Map<String, Order> orders = orders(server, call);
            Order order = orders.get(String.valueOf(call.params.get("oid")));
            String travelId = order != null ? (String) order.info.get("travel_id") : call.params.get("travel_id");
            List<Object> travelList = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.info.get("travel_id").equals(travelId)) {
                    order = order != null ? order : o;
                    travelList.add(new LinkedHashMap<>(o.info));
                }
            }
            if (order == null) {
                throw new DriverServer.Refused(STATUS_ERROR, "No such order");
            }
            if (StationRoutes.find(travelId) != null) {
                Map<String, Object> detail = StationRoutes.detail(StationRoutes.trip(server, call, travelId));
                detail.put("travel_list", travelList);
                return detail;
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("order_detail", new LinkedHashMap<>(order.info));
            detail.put("travel_list", travelList);
            detail.put("travel_id", travelId);
            detail.put("is_carpool_station", 0);
            detail.put("status", String.valueOf(order.status()));
            return detail;
        });
        s.route("/biz-api/v1/driver/dArrived/index", (call, server) -> {
            step(order(server, call), 2, 1);
            return null;
        });
        s.route("/biz-api/v1/driver/dBeginCharge/index", (call, server) -> {
            Order order = order(server, call);
            step(order, 4, 2);
            chargeAt(order, call, "begin", "from");
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("status", 4);
            status.put("oid", order.info.get("order_id"));
            status.put("to_lat", order.info.get("to_lat"));
            status.put("to_lng", order.info.get("to_lng"));
            status.put("to_addr", order.info.get("to_addr"));
            status.put("to", order.info.get("to_addr"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("route_list", routePlan(server, call, (String) order.info.get("travel_id")));
            data.put("order", Collections.singletonList(status));
            data.put("intercept_type", 0);
            return data;
        });
        s.route("/biz-api/v1/driver/dEndCharge/index", (call, server) -> {
            Order order = order(server, call);
            step(order, 5, 4);
            chargeAt(order, call, "end", "to");
            return bill(order);
        });
        s.route("/biz-api/v1/driver/dFinishOrder/index", (call, server) -> {
            Order order = order(server, call);
            step(order, 7, 4, 5);
            Map<String, Object> detail = bill(order);
            detail.put("order_status", 5);
            TripEndRoutes.endOrder(server.phoneOf(call.driver()), (String) order.info.get("order_id"), (String) order.info.get("travel_id"), detail);
            return null;
        });
        s.route("/biz-api/v1/driver/dQueryRoutePlanning/index", (call, server) ->
                routePlan(server, call, call.require("travel_id")));
        s.route("/biz-api/v1/driver/dUpdateRoutePlanning/index", (call, server) -> {
            String oid = call.require("oid");
            if ("1".equals(call.params.get("type"))) {
                // Type 1 names the order to serve next: it goes to the front of its travel's plan.
                String travelId = (String) order(server, call).info.get("travel_id");
                List<String> plan = plan(server, call, travelId);
                plan.remove(oid);
                plan.add(0, oid);
                return routePlan(server, call, travelId);
            }
            return routePlan(server, call, oid);
        });
        s.route("/biz-api/v1/driver/dGetSeatInfo/index", (call, server) -> {
            Order order = order(server, call);
            List<Integer> seats = new ArrayList<>();
            for (int n = order.minSeats; n <= order.maxSeats; n++) {
                seats.add(n);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("min_num", order.minSeats);
            data.put("max_num", order.maxSeats);
            data.put("default_count", String.valueOf(order.info.get("passenger_count")));
            data.put("change_title", "Passengers");
            data.put("change_info", "Seats booked: " + order.info.get("passenger_count"));
            data.put("change_remind", order.minSeats + "-" + order.maxSeats + " passengers");
            data.put("config_pool_seat", seats);
            return data;
        });
        s.route("/biz-api/v1/driver/dSaveSeatInfo/index", (call, server) -> {
            Order order = order(server, call);
            int count = Integer.parseInt(call.require("passenger_count"));
            if (count < order.minSeats || count > order.maxSeats) {
                throw new DriverServer.Refused(SEAT_OUT_OF_RANGE,
                        "Passengers must be " + order.minSeats + "-" + order.maxSeats);
            }
            order.info.put("passenger_count", count);
            order.info.put("passenger_count_info", passengers(count));
            return Collections.singletonMap("passenger_count_info", passengers(count));
        });
        // Trip info: the travel's running orders with their actions (call; cancel before the trip
        // starts, else end), and the change-sequence page.
        s.route("/biz-api/v1/driver/dTripInfo/index", (call, server) -> {
            List<Object> list = new ArrayList<>();
            for (Order order : travelOrders(server, call)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("oid", order.info.get("order_id"));
                row.put("passenger_name", order.info.get("passenger_nickname"));
                row.put("phone_tail", order.info.get("passenger_phone_tail"));
                row.put("from_name", order.info.get("from_addr"));
                row.put("to_name", order.info.get("to_addr"));
                row.put("actions", Arrays.asList(1, order.status() < 4 ? 2 : 3));
                list.add(row);
            }
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("title", "Change order sequence");
            button.put("url", server.serve("/stub/page/sequence", "text/html; charset=utf-8",
                    "<html><head><title>Order sequence</title></head></html>".getBytes(StandardCharsets.UTF_8)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_list", list);
            data.put("button_info", button);
            return data;
        });
        // Cancel an order before its trip starts (status 1 or 2 → 6).
        s.route("/biz-api/v1/driver/dCancelOrder/index", (call, server) -> {
            step(order(server, call), 6, 1, 2);
            return Collections.singletonMap("cancel_text", "The order was cancelled");
        });
        // The passenger's number as the driver may call it: the order's passenger phone tail behind the relay prefix.
        s.route("/biz-api/v1/driver/dGetVirtualPhone/index", (call, server) ->
                Collections.singletonMap("virtual_phone", "1700000" + order(server, call).info.get("passenger_phone_tail")));
        // Whether each order is still one the driver serves (legal: not ended, not cancelled).
        s.route("/biz-api/v1/driver/dCheckOrderStatus/index", (call, server) ->
                Collections.singletonMap("orders", legal(server, call, call.require("oid"), "is_legal")));
        s.route("/biz-api/v1/driver/dCheckCarpoolOrderStatus/index", (call, server) ->
                new DriverServer.TopLevel("order_info", legal(server, call, call.require("oids"), "order_legal")));
        // The serving page's message box for the order's status: its text and scene.
        s.route("/biz-api/v1/driver/dGetSceneMsg/index", (call, server) -> {
            Order order = order(server, call);
            int status = order.status();
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("oid", order.info.get("order_id"));
            box.put("status", status);
            box.put("scene_id", status);
            box.put("type", call.params.get("type"));
            box.put("text", status < 2 ? "Pick up " + order.info.get("passenger_nickname") + " at " + order.info.get("from_addr")
                    : status < 4 ? order.info.get("passenger_nickname") + " is coming" : "Heading to " + order.info.get("to_addr"));
            return box;
        });
    }

    /** The orders named in the comma-separated ids, each with its legal flag under the key (1 while running). */
    private static List<Object> legal(DriverServer server, DriverServer.Call call, String oids, String key) {
        Map<String, Order> orders = orders(server, call);
        List<Object> list = new ArrayList<>();
        for (String oid : oids.split(",")) {
            Order order = orders.get(oid.trim());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("oid", oid.trim());
            row.put(key, order != null && order.status() < 5 ? 1 : 0);
            list.add(row);
        }
        return list;
    }

    /**
     * Gives the driver a ticket signs in a running order, waiting for pick-up (status 1), with a
     * passenger, addresses, a fee and a seat range, and shows it on the home page's recent travel
     * row. A carpool order joins the driver's running travel, if any. Returns the order to be
     * changed in place.
     */
    public static synchronized Order giveRunningOrder(DriverServer server, String ticket, boolean carpool) {
        return giveRunningOrder(server, ticket, carpool, null);
    }

    /** As above, under the given order id (a broadcast order the driver won), or a new one for null. */
    public static synchronized Order giveRunningOrder(DriverServer server, String ticket, boolean carpool, String orderId) {
        return giveRunningOrder(server, ticket, carpool, orderId, null);
    }

    /** As above, in the given travel (a station trip's), or as above for null. */
    static synchronized Order giveRunningOrder(DriverServer server, String ticket, boolean carpool, String orderId, String inTravel) {
        Map<String, Order> orders = ORDERS.computeIfAbsent(phone(server, ticket), p -> new ConcurrentHashMap<>());
        String travelId = inTravel;
        for (Order o : orders.values()) {
            if (inTravel == null && carpool && o.status() < 5 && Integer.valueOf(1).equals(o.info.get("is_carpool"))
                    && StationRoutes.find((String) o.info.get("travel_id")) == null) {
                travelId = (String) o.info.get("travel_id");
            }
        }
        String oid = orderId != null ? orderId : String.valueOf(nextId++);
        travelId = travelId != null ? travelId : String.valueOf(nextId++);
        Order order = new Order();
        order.info.put("order_id", oid);
        order.info.put("order_status", 1);
        order.info.put("passenger_nickname", "Passenger " + oid);
        order.info.put("passenger_phone_tail", oid);
        order.info.put("passenger_id", Long.parseLong(oid));
        order.info.put("passenger_count", 1);
        order.info.put("passenger_count_info", passengers(1));
        order.info.put("from_lat", 39.9087);
        order.info.put("from_lng", 116.3975);
        order.info.put("from_addr", "North Gate " + oid);
        order.info.put("to_lat", 40.0799);
        order.info.put("to_lng", 116.6031);
        order.info.put("to_addr", "Airport T" + oid);
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("text", carpool ? "Carpool" : "Express");
        order.info.put("tag_info", tag);
        order.info.put("is_carpool", carpool ? 1 : 0);
        order.info.put("travel_id", travelId);
        order.info.put("sub_order_status", 0);
        orders.put(oid, order);
        plan(server, ticket, travelId).add(oid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("travel_id", travelId);
        row.put("order_id", oid);
        row.put("time_text", "Now");
        row.put("from_address", order.info.get("from_addr"));
        row.put("to_address", order.info.get("to_addr"));
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("text", "Go to order");
        button.put("enabled", 1);
        row.put("button", button);
        Map<String, Object> recent = HomeRoutes.recentTravel(server, ticket);
        synchronized (recent) {
            recent.put("prepared_travel_count", 1);
            recent.put("recent_travel_data", row);
        }
        return order;
    }

    /** The driver's order with the id, or null. */
    static Order orderOf(DriverServer server, DriverServer.Call call, String oid) {
        return orders(server, call).get(oid);
    }

    /**
     * The order's passenger cancels it (→ 6): the app gets the cancel push (a common message,
     * recommend_type 13, with the order, its travel and the text to show).
     */
    public static void cancelByPassenger(Order order, String text) {
        order.info.put("order_status", 6);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("oid", order.info.get("order_id"));
        msg.put("travel_id", order.info.get("travel_id"));
        msg.put("text", text);
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("pushType", com.peltelin.driver.sdk.push.protobuf.PushMessageType.kPushMessageTypeCommonMsgReq.getValue());
        notice.put("data", Map.of("recommend_type", 13, "recommend_msg", msg));
        byte[] req = new com.peltelin.driver.sdk.push.protobuf.ride.HHCommonNoticeReq.Builder()
                .data(new com.google.gson.Gson().toJson(notice)).build().toByteArray();
        com.didi.sdk.push.PushClient.getClient().deliver(new com.didi.sdk.tpush.protobuf.PushMsg(
                com.didi.sdk.protobuf.MsgType.kMsgTypeAppPushMessageReq.getValue(),
                com.peltelin.driver.sdk.push.protobuf.PushMessageType.kPushMessageTypeHHCommonNoticeReq.getValue(),
                new com.didi.sdk.tpush.protobuf.BinaryMsg(0, okio.ByteString.of(req), 0L, "", "").toByteArray()));
    }

    /** The running orders (status below 5) of the call's travel_id. */
    private static List<Order> travelOrders(DriverServer server, DriverServer.Call call) {
        String travelId = call.require("travel_id");
        List<Order> list = new ArrayList<>();
        for (Order order : orders(server, call).values()) {
            if (travelId.equals(order.info.get("travel_id")) && order.status() < 5) {
                list.add(order);
            }
        }
        return list;
    }

    /** Forgets every driver's orders. */
    public static void reset() {
        ORDERS.clear();
        PLANS.clear();
    }

    private static Map<String, Order> orders(DriverServer server, DriverServer.Call call) {
        return ORDERS.getOrDefault(phone(server, call.driver()), Collections.emptyMap());
    }

    private static Order order(DriverServer server, DriverServer.Call call) {
        Order order = orders(server, call).get(call.require("oid"));
        if (order == null) {
            throw new DriverServer.Refused(STATUS_ERROR, "No such order");
        }
        return order;
    }

    /** Moves the order to the status when it is in one of the statuses the step starts from. */
    private static void step(Order order, int to, int... from) {
        synchronized (order) {
            for (int f : from) {
                if (order.status() == f) {
                    order.info.put("order_status", to);
                    return;
                }
            }
        }
        throw new DriverServer.Refused(STATUS_ERROR, "The order status has changed");
    }

    private static List<String> plan(DriverServer server, String ticket, String travelId) {
        return PLANS.computeIfAbsent(phone(server, ticket) + "/" + travelId,
                k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static List<String> plan(DriverServer server, DriverServer.Call call, String travelId) {
        return plan(server, call.driver(), travelId);
    }

    /**
     * The points left to drive to on the travel, in its plan's sequence: the pick-up (type 1) of
     * each order not yet charging, then the drop-off (type 2) of each order not yet ended.
     */
    private static List<Object> routePlan(DriverServer server, DriverServer.Call call, String travelId) {
        Map<String, Order> orders = orders(server, call);
        List<Object> points = new ArrayList<>();
        List<String> plan = new ArrayList<>(plan(server, call, travelId));
        for (int type = 1; type <= 2; type++) {
            for (String oid : plan) {
                Order order = orders.get(oid);
                if (order != null && order.status() < (type == 1 ? 4 : 5)) {
                    String side = type == 1 ? "from" : "to";
                    Map<String, Object> point = new LinkedHashMap<>();
                    point.put("coord_name", order.info.get(side + "_addr"));
                    point.put("poi_id", side + "-" + oid);
                    point.put("lat", order.info.get(side + "_lat"));
                    point.put("lng", order.info.get(side + "_lng"));
                    point.put("en_order_id", oid);
                    point.put("pick_up_or_drop_off_sequence", points.size() + 1);
                    point.put("passenger_name", order.info.get("passenger_nickname"));
                    point.put("type", type);
                    points.add(point);
                }
            }
        }
        return points;
    }

    /**
     * Records where the order's charge began or ended (side "begin" or "end"): the lat/lng the call
     * sends, or, when it sends none (or 0), the order's point of that side ("from" or "to").
     */
    static void chargeAt(Order order, DriverServer.Call call, String side, String point) {
        double lat = Double.parseDouble(call.params.getOrDefault("lat", "0"));
        double lng = Double.parseDouble(call.params.getOrDefault("lng", "0"));
        boolean sent = lat != 0 && lng != 0;
        order.info.put("charge_" + side + "_lat", sent ? lat : order.info.get(point + "_lat"));
        order.info.put("charge_" + side + "_lng", sent ? lng : order.info.get(point + "_lng"));
    }

    /**
     * The fare: for each seat, the base and the price per km from where the charge began to where
     * it ended (the order's pick-up and drop-off where no charge point was recorded).
     */
    static String fare(Order order) {
        double lat1 = Math.toRadians(((Number) order.info.getOrDefault("charge_begin_lat", order.info.get("from_lat"))).doubleValue());
        double lng1 = Math.toRadians(((Number) order.info.getOrDefault("charge_begin_lng", order.info.get("from_lng"))).doubleValue());
        double lat2 = Math.toRadians(((Number) order.info.getOrDefault("charge_end_lat", order.info.get("to_lat"))).doubleValue());
        double lng2 = Math.toRadians(((Number) order.info.getOrDefault("charge_end_lng", order.info.get("to_lng"))).doubleValue());
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
        double km = 2 * 6371.0 * Math.asin(Math.sqrt(h));
        int seats = ((Number) order.info.get("passenger_count")).intValue();
        return String.format(java.util.Locale.ROOT, "%.2f", seats * (BASE_FARE + FARE_PER_KM * km));
    }

    /** The end-charge bill of the order (NOrderEndChargeResponse's data). */
    static Map<String, Object> bill(Order order) {
        String fee = fare(order);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("fee_key", "normal_fee");
        item.put("fee_label", "Fare");
        item.put("fee_value", fee);
        item.put("fee_type", 0);
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("fee_txt", fee);
        bill.put("total_fee", fee);
        bill.put("total_fee_text", "Total");
        bill.put("passenger_name", order.info.get("passenger_nickname"));
        bill.put("passenger_phone_suffix", order.info.get("passenger_phone_tail"));
        bill.put("passenger_count", String.valueOf(order.info.get("passenger_count")));
        bill.put("is_offline_pay", 0);
        bill.put("bill_info", Collections.singletonList(item));
        bill.put("from", order.info.get("from_addr"));
        bill.put("to", order.info.get("to_addr"));
        return bill;
    }

    private static List<Object> passengers(int count) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("text", count + (count == 1 ? " passenger" : " passengers"));
        return Collections.singletonList(info);
    }

    private static String phone(DriverServer server, String ticket) {
        String phone = server.phoneOf(ticket);
        if (phone == null) {
            throw new DriverServer.BadRequest("unknown token");
        }
        return phone;
    }
}
