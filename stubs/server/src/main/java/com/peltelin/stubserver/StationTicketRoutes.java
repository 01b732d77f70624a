/*
 * Stand-in server routes of station trips' tickets. giveStationTrip puts a station trip on a
 * signed-in driver: one station with its passengers, each holding a ticket code. The server keeps
 * them in memory: dGetStationOrderList lists the station's passengers as they stand, and
 * dCheckPassengerArrived boards one, by hand (check_type 1 or 2, the order under
 * latest_order_index_tag) or by a scanned ticket code (check_type 3, qr_data). A code no passenger
 * of the station holds, or one already used, is refused with BAD_TICKET. dMultiFinishOrder gets the
 * passengers on board off: their orders end (TripEndRoutes); with none on board it is refused.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StationTicketRoutes {

    /** The errno of a ticket code the station does not know or has already taken. */
    public static final int BAD_TICKET = 13101;
    private static final int CHECK_TYPE_QR = 3;

    /** One passenger of a station: its row's fields, and the code on its ticket. */
    public static final class Passenger {
        public final Map<String, Object> row = new LinkedHashMap<>();
        public final String ticketCode;

        Passenger(Map<String, Object> row, String ticketCode) {
            this.row.putAll(row);
            this.ticketCode = ticketCode;
        }

        public boolean boarded() {
            return Boolean.TRUE.equals(row.get("is_boarded"));
        }
    }

    /** One station trip: its travel, its station and the station's passengers. */
    public static final class Trip {
        public final String travelId;
        public final String stationId;
        public final String stationName;
        public final List<Passenger> passengers = new ArrayList<>();

        Trip(String travelId, String stationId, String stationName) {
            this.travelId = travelId;
            this.stationId = stationId;
            this.stationName = stationName;
        }
    }

    /** Trips by travel id. */
    private static final Map<String, Trip> TRIPS = new ConcurrentHashMap<>();
    private static int next = 7000;

    private StationTicketRoutes() {
    }

    /** A travel that is not one of these trips is answered by the order routes installed before. */
    static void install(DriverServer s) {
        DriverServer.Route orderList = s.routeOf("/biz-api/v1/driver/dGetStationOrderList/index");
        DriverServer.Route orderArrived = s.routeOf("/biz-api/v1/driver/dCheckPassengerArrived/index");
        s.route("/biz-api/v1/driver/dGetStationOrderList/index", (call, server) -> {
            if (!TRIPS.containsKey(call.params.get("travel_id"))) {
                return orderList.answer(call, server);
            }
            Trip trip = trip(server, call);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("station_name", trip.stationName);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("current_station_id", trip.stationId);
            data.put("trip_info_station_card", card);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Passenger p : trip.passengers) {
                rows.add(p.row);
            }
            data.put("passenger_list", rows);
            return data;
        });
        s.route("/biz-api/v1/driver/dCheckPassengerArrived/index", (call, server) -> {
            if (!TRIPS.containsKey(call.params.get("travel_id"))) {
                return orderArrived.answer(call, server);
            }
            Trip trip = trip(server, call);
            boolean scanned = String.valueOf(CHECK_TYPE_QR).equals(call.params.get("check_type"));
            for (Passenger p : trip.passengers) {
                boolean match = scanned ? p.ticketCode.equals(call.params.get("qr_data"))
                        : String.valueOf(p.row.get("oid")).equals(call.params.get("latest_order_index_tag"));
                if (match && !p.boarded()) {
                    p.row.put("is_boarded", true);
                    p.row.put("selected", true);
                    Map<String, Object> ticket = new LinkedHashMap<>();
                    ticket.put("passenger_name", p.row.get("name"));
                    ticket.put("passenger_id", p.row.get("oid"));
                    ticket.put("voice_text", p.row.get("name") + " is on board");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("is_speakable", true);
                    data.put("ticket", ticket);
                    return data;
                }
            }
            throw new DriverServer.Refused(BAD_TICKET, "Invalid ticket");
        });
        DriverServer.Route multiFinish = s.routeOf("/biz-api/v2/driver/dMultiFinishOrder/index");
        s.route("/biz-api/v2/driver/dMultiFinishOrder/index", (call, server) -> {
            if (!TRIPS.containsKey(call.params.get("travel_id"))) {
                return multiFinish.answer(call, server);
            }
            Trip trip = trip(server, call);
            call.require("lng");
            call.require("lat");
            int finished = 0;
            for (Passenger p : trip.passengers) {
                if (p.boarded() && !Boolean.TRUE.equals(p.row.get("is_finished"))) {
                    p.row.put("is_finished", true);
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("order_status", 5);
                    detail.put("passenger_name", p.row.get("name"));
                    detail.put("from", trip.stationName);
                    TripEndRoutes.endOrder((String) p.row.get("oid"), trip.travelId, detail);
                    finished++;
                }
            }
            if (finished == 0) {
                throw new DriverServer.Refused(OrderRoutes.STATUS_ERROR, "No passenger on board to get off");
            }
            return null;
        });
    }

    private static Trip trip(DriverServer server, DriverServer.Call call) {
        if (server.driverOf(call.driver()) == null) {
            throw new DriverServer.BadRequest("unknown token");
        }
        Trip trip = TRIPS.get(call.require("travel_id"));
        if (trip == null || !trip.stationId.equals(call.require("station_id"))) {
            throw new DriverServer.BadRequest("no such station trip");
        }
        return trip;
    }

    /** Puts a station trip with the named passengers on the driver; each gets a ticket code. */
    public static synchronized Trip giveStationTrip(String... names) {
        int n = next++;
        Trip trip = new Trip(String.valueOf(n), "st" + n, "Station " + n);
        for (String name : names) {
            int oid = next++;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("oid", String.valueOf(oid));
            row.put("ticket_id", "tk" + oid);
            row.put("ticket_type", "1");
            row.put("name", name);
            row.put("identity_no", "ID" + oid);
            row.put("is_boarded", false);
            trip.passengers.add(new Passenger(row, "TICKET-" + oid));
        }
        TRIPS.put(trip.travelId, trip);
        return trip;
    }

    public static void reset() {
        TRIPS.clear();
    }
}
