/*
 * Stand-in server routes of a station trip's passengers, answered from the driver's one station
 * travel (StationRoutes) and its passengers' orders (OrderRoutes), each boarding at a station with
 * a ticket code. dGetStationOrderList lists the passengers of a station as they stand (to get on
 * while some wait there; to get off, at the station where those on board leave), and
 * dCheckPassengerArrived boards one, by hand (the order under latest_order_index_tag) or by a
 * scanned ticket code (check_type 3, qr_data): the order's charge begins at the station. A code no
 * waiting passenger of the station holds is answered with the server's retry text; an unknown
 * order is refused with BAD_TICKET. dMultiFinishOrder gets the passengers on board off: their
 * orders end (TripEndRoutes) with their fare; with none on board it is refused.
 * dGetAllStationOrderList lists the travel's orders under the stations where they board.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StationTicketRoutes {

    /** The errno of a passenger the station does not know or has already taken. */
    public static final int BAD_TICKET = 13101;
    private static final int CHECK_TYPE_QR = 3;

    private StationTicketRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v1/driver/dGetStationOrderList/index", (call, server) -> {
            StationRoutes.Trip trip = StationRoutes.trip(server, call);
            String stationId = call.require("station_id");
            int index = trip.index(stationId);
            List<Object> orders = new ArrayList<>();
            List<Object> passengers = new ArrayList<>();
            int up = 0;
            int leaving = 0;
            for (OrderRoutes.Order order : trip.orders) {
                boolean onBoard = order.status() == 4;
                if (onBoard && index == trip.stations.size() - 1) {
                    leaving++;
                }
                if (!stationId.equals(order.info.get("station_id")) || order.status() > 4) {
                    continue;
                }
                up += onBoard ? 1 : 0;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("order_id", order.info.get("order_id"));
                row.put("nickname", order.info.get("passenger_nickname"));
                row.put("passenger_count", String.valueOf(order.info.get("passenger_count")));
                row.put("is_order_confirmed", onBoard ? 2 : 1);
                orders.add(row);
                Map<String, Object> passenger = new LinkedHashMap<>();
                passenger.put("oid", order.info.get("order_id"));
                passenger.put("ticket_id", "tk" + order.info.get("order_id"));
                passenger.put("ticket_type", "1");
                passenger.put("name", order.info.get("passenger_nickname"));
                passenger.put("identity_no", "ID" + order.info.get("order_id"));
                passenger.put("is_boarded", onBoard);
                passenger.put("selected", onBoard);
                passengers.add(passenger);
            }
            Map<String, Object> passengerInfo = new LinkedHashMap<>();
            passengerInfo.put("up", leaving > 0 ? leaving : up);
            passengerInfo.put("total", leaving > 0 ? leaving : orders.size());
            passengerInfo.put("text", leaving > 0 ? "[" + leaving + "] passengers get off" : "Boarded " + up + "/" + orders.size());
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("station_name", index < 0 ? null : trip.stations.get(index));
            card.put("passenger_info", passengerInfo);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("station_show_type", leaving > 0 ? 1 : orders.isEmpty() ? 3 : 2);
            data.put("trip_info_station_card", card);
            data.put("order_list", orders);
            data.put("passenger_list", passengers);
            data.put("current_station_id", trip.stationId(trip.current));
            return data;
        });
        s.route("/biz-api/v1/driver/dCheckPassengerArrived/index", (call, server) -> {
            StationRoutes.Trip trip = StationRoutes.trip(server, call);
            String stationId = call.require("station_id");
            boolean scanned = String.valueOf(CHECK_TYPE_QR).equals(call.params.get("check_type"));
            String wanted = scanned ? call.require("qr_data") : call.require("latest_order_index_tag");
            synchronized (trip) {
                for (OrderRoutes.Order order : trip.orders) {
                    boolean match = wanted.equals(order.info.get(scanned ? "ticket_code" : "order_id"));
                    if (match && stationId.equals(order.info.get("station_id")) && order.status() < 4) {
                        // On board: the charge begins at the station.
                        order.info.put("order_status", 4);
                        order.info.put("on_board", true);
                        order.info.put("charge_begin_lat", trip.lat(trip.index(stationId)));
                        order.info.put("charge_begin_lng", trip.lng(trip.index(stationId)));
                        return ticket(order);
                    }
                }
            }
            if (!scanned) {
                throw new DriverServer.Refused(BAD_TICKET, "No such passenger at this station");
            }
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("retry_text", "Ticket " + wanted + " is not valid here");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_speakable", false);
            data.put("ticket", ticket);
            return data;
        });
        // Get off at the station: the travel's orders whose passengers are on board are finished
        // (as dFinishOrder finishes one), their charge ending at the driver's lng/lat.
        s.route("/biz-api/v2/driver/dMultiFinishOrder/index", (call, server) -> {
            StationRoutes.Trip trip = StationRoutes.trip(server, call);
            int index = trip.index(call.require("station_id"));
            call.require("lng");
            call.require("lat");
            int finished = 0;
            synchronized (trip) {
                for (OrderRoutes.Order order : trip.orders) {
                    if (order.status() == 4 && index >= 0) {
                        order.info.put("to_lat", trip.lat(index));
                        order.info.put("to_lng", trip.lng(index));
                        OrderRoutes.chargeAt(order, call, "end", "to");
                        order.info.put("order_status", 7);
                        Map<String, Object> detail = OrderRoutes.bill(order);
                        detail.put("order_status", 5);
                        TripEndRoutes.endOrder(server.phoneOf(call.driver()), (String) order.info.get("order_id"), trip.travelId, detail);
                        finished++;
                    }
                }
            }
            if (finished == 0) {
                throw new DriverServer.Refused(OrderRoutes.STATUS_ERROR, "No passenger on board to get off");
            }
            return null;
        });
        // All orders of a station trip, under the stations where they board.
        s.route("/biz-api/v1/driver/dGetAllStationOrderList/index", (call, server) -> {
            StationRoutes.Trip trip = StationRoutes.trip(server, call);
            List<Object> stations = new ArrayList<>();
            for (int i = 0; i < trip.stations.size(); i++) {
                List<Object> list = new ArrayList<>();
                for (OrderRoutes.Order order : trip.orders) {
                    if (trip.stationId(i).equals(order.info.get("station_id"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("oid", order.info.get("order_id"));
                        row.put("phone_tail", order.info.get("passenger_phone_tail"));
                        row.put("phone_suffix", order.info.get("passenger_nickname"));
                        row.put("action_buttons", order.status() < 4 ? Arrays.asList(button(2, "Call"), button(3, "Cancel order"))
                                : order.status() == 4 ? Arrays.asList(button(2, "Call"), button(1, "End trip")) : List.of());
                        list.add(row);
                    }
                }
                Map<String, Object> station = new LinkedHashMap<>();
                station.put("station_id", trip.stationId(i));
                station.put("station_name", trip.stations.get(i));
                station.put("orders", list);
                stations.add(station);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stations", stations);
            data.put("current_station_id", trip.stationId(trip.current));
            data.put("current_station_position", String.valueOf(trip.current));
            return data;
        });
    }

    /** The boarded passenger's ticket, spoken. */
    private static Map<String, Object> ticket(OrderRoutes.Order order) {
        Map<String, Object> ticket = new LinkedHashMap<>();
        ticket.put("passenger_name", order.info.get("passenger_nickname"));
        ticket.put("passenger_id", order.info.get("order_id"));
        ticket.put("voice_text", order.info.get("passenger_nickname") + " is on board");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_speakable", true);
        data.put("ticket", ticket);
        return data;
    }

    private static Map<String, Object> button(int type, String text) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("type", type);
        button.put("icon_type", type);
        button.put("text", text);
        return button;
    }
}
