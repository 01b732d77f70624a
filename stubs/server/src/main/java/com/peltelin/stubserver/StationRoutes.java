/*
 * Stand-in driver server, station trips: a shuttle travel that runs along its stations, kept in
 * memory by travel id for the driver it was given to, with its passengers' orders (OrderRoutes),
 * each boarding at the first station with a ticket code. A station is on the way (status 1) until the driver reports the arrival
 * (change type 1, status 2) and then the departure (change type 2 or 5), which makes the next
 * station current; leaving the last one ends the trip. dInformStationStatusChangeEvent takes those
 * reports (a report without a station id only asks) and answers the serving page's detail together
 * with the speech text and the next action; dOrderAndStationChange answers the current station and
 * dQueryStationRoutePlanning the station it names. A travel another driver holds is refused as unknown.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StationRoutes {

    /** The reported station or step does not match the trip as the server has it. */
    public static final int STATION_NOT_MATCH = 13556;
    /** No such travel. */
    public static final int NO_TRAVEL = 13513;

    /** One station trip: its driver, its station names, the current one and its status, and its passengers' orders. */
    public static final class Trip {
        public final String travelId;
        public final String phone;
        public final List<String> stations;
        public final List<OrderRoutes.Order> orders = new ArrayList<>();
        public int current;
        public int status = 1;
        public boolean ended;
        /** False: the serving page's detail leaves out the current station's card (current_station_info). */
        public boolean currentStationInfo = true;

        Trip(String travelId, String phone, List<String> stations) {
            this.travelId = travelId;
            this.phone = phone;
            this.stations = stations;
        }

        public String stationId(int index) {
            return travelId + "-" + index;
        }

        /** The index of the station with the id, or -1. */
        public int index(String stationId) {
            for (int i = 0; i < stations.size(); i++) {
                if (stationId(i).equals(stationId)) {
                    return i;
                }
            }
            return -1;
        }

        /** Each station lies 0.02 degrees north-east of the one before. */
        public double lat(int index) {
            return 39.9087 + 0.02 * index;
        }

        public double lng(int index) {
            return 116.3975 + 0.02 * index;
        }
    }

    private static final Map<String, Trip> TRIPS = new ConcurrentHashMap<>();
    private static int nextId = 9001;

    private StationRoutes() {
    }

    static void install(DriverServer s) {
        // For the start command: gives the driver of the token a station trip of three stations and two passengers.
        s.route("/stub/station/give", (call, server) -> giveStationTrip(server, call.driver(),
                List.of("North Gate", "Library", "Airport"), "Li Lei", "Han Meimei").travelId);
        s.route("/biz-api/v2/driver/dInformStationStatusChangeEvent/index", (call, server) -> {
            Trip trip = trip(server, call);
            synchronized (trip) {
                int nextAction = 2;
                String stationId = call.params.get("station_id");
                if (stationId != null && !stationId.isEmpty() && !"null".equals(stationId)) {
                    int type = Integer.parseInt(call.require("station_status_change_type"));
                    if (trip.ended || !stationId.equals(trip.stationId(trip.current))) {
                        throw new DriverServer.Refused(STATION_NOT_MATCH, "Station does not match");
                    }
                    if (type == 1 && trip.status == 1) {
                        trip.status = 2;
                        nextAction = 1;
                        for (OrderRoutes.Order order : trip.orders) {
                            // The passengers of the station wait for the driver (dArrived's 1 → 2).
                            if (stationId.equals(order.info.get("station_id")) && order.status() == 1) {
                                order.info.put("order_status", 2);
                            }
                        }
                    } else if ((type == 2 || type == 5) && trip.status == 2) {
                        trip.ended = trip.current == trip.stations.size() - 1;
                        trip.current += trip.ended ? 0 : 1;
                        trip.status = trip.ended ? 2 : 1;
                        nextAction = trip.ended ? 3 : 2;
                    } else {
                        throw new DriverServer.Refused(STATION_NOT_MATCH, "Station status does not match");
                    }
                }
                Map<String, Object> data = detail(trip);
                data.put("next_action_type", nextAction);
                data.put("tts", speech(trip));
                data.put("current_station_id", trip.stationId(trip.current));
                data.put("station_status", String.valueOf(trip.status));
                return data;
            }
        });
        s.route("/biz-api/v1/driver/dQueryStationRoutePlanning/index", (call, server) -> {
            Trip trip = trip(server, call);
            synchronized (trip) {
                int index = trip.index(call.params.getOrDefault("station_id", ""));
                Map<String, Object> station = station(trip, index < 0 ? trip.current : index);
                station.put("lat", String.valueOf(station.get("lat")));
                station.put("lng", String.valueOf(station.get("lng")));
                station.put("departure_time", ((Map<?, ?>) station.remove("departure_info")).get("text"));
                station.put("passenger_info", trip.orders.size() + " passengers");
                station.put("tts", speech(trip));
                return station;
            }
        });
        s.route("/biz-api/v2/driver/dOrderAndStationChange/index", (call, server) -> {
            Trip trip = trip(server, call);
            synchronized (trip) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("current_station_id", trip.stationId(trip.current));
                data.put("station_status", String.valueOf(trip.status));
                return data;
            }
        });
    }

    /**
     * Gives the driver a ticket signs in a station trip along the named stations, on the way to the
     * first, with an order for each named passenger (boarding at the first station, getting off at
     * the last, with a ticket code), and shows it as the home page's recent shift; returns it.
     */
    public static synchronized Trip giveStationTrip(DriverServer server, String ticket, List<String> stations, String... passengers) {
        Trip trip = new Trip(String.valueOf(nextId++), server.phoneOf(ticket), new ArrayList<>(stations));
        int last = stations.size() - 1;
        for (String name : passengers) {
            OrderRoutes.Order order = OrderRoutes.giveRunningOrder(server, ticket, true, null, trip.travelId);
            String oid = (String) order.info.get("order_id");
            order.info.put("passenger_nickname", name);
            order.info.put("from_addr", stations.get(0));
            order.info.put("from_lat", trip.lat(0));
            order.info.put("from_lng", trip.lng(0));
            order.info.put("to_addr", stations.get(last));
            order.info.put("to_lat", trip.lat(last));
            order.info.put("to_lng", trip.lng(last));
            order.info.put("station_id", trip.stationId(0));
            order.info.put("ticket_code", "TICKET-" + oid);
            trip.orders.add(order);
        }
        TRIPS.put(trip.travelId, trip);
        List<Object> stationList = new ArrayList<>();
        for (String name : stations) {
            stationList.add(Map.of("station_name", name));
        }
        Map<String, Object> shift = new LinkedHashMap<>();
        shift.put("shift_id", "Shift " + trip.travelId);
        shift.put("travel_id", trip.travelId);
        shift.put("time", departure(0));
        shift.put("station_list", stationList);
        Map<String, Object> recent = HomeRoutes.recentTravel(server, ticket);
        synchronized (recent) {
            recent.put("recent_shift_data", shift);
        }
        return trip;
    }

    /** The trip of the travel id, whoever holds it, or null. */
    static Trip find(String travelId) {
        return travelId == null ? null : TRIPS.get(travelId);
    }

    /** Forgets every trip. */
    public static void reset() {
        TRIPS.clear();
    }

    /** The call's travel, when the driver its token names holds it; else refused as no such travel. */
    static Trip trip(DriverServer server, DriverServer.Call call) {
        return trip(server, call, call.require("travel_id"));
    }

    static Trip trip(DriverServer server, DriverServer.Call call, String travelId) {
        Trip trip = TRIPS.get(travelId);
        if (trip == null || !trip.phone.equals(server.phoneOf(call.driver()))) {
            throw new DriverServer.Refused(NO_TRAVEL, "No such travel");
        }
        return trip;
    }

    private static String speech(Trip trip) {
        String name = trip.stations.get(trip.current);
        if (trip.ended) {
            return "Trip finished at " + name;
        }
        return trip.status == 1 ? "Heading to " + name : "Arrived at " + name;
    }

    /** The serving page's detail: header, contract banner, stations and the current card. */
    static Map<String, Object> detail(Trip trip) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("shift_no", "Shift " + trip.travelId);
        header.put("route_county", trip.stations.get(0) + " - " + trip.stations.get(trip.stations.size() - 1));
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("desc", trip.stations.size() + " stations");
        header.put("shift_info", List.of(tag));
        Map<String, Object> contract = new LinkedHashMap<>();
        contract.put("text", "Carriage contract");
        List<Object> stations = new ArrayList<>();
        for (int i = 0; i < trip.stations.size(); i++) {
            stations.add(station(trip, i));
        }
        Map<String, Object> current = station(trip, trip.current);
        current.put("tts", speech(trip));
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("text", trip.status == 1 ? "Arrived" : "Depart");
        button.put("station_status_change_type", trip.status == 1 ? 1 : 2);
        current.put("button", trip.ended ? List.of() : List.of(button));
        Map<String, Object> stationDetail = new LinkedHashMap<>();
        stationDetail.put("current_station_id", trip.stationId(trip.current));
        stationDetail.put("current_station_index", trip.current);
        stationDetail.put("station_list", stations);
        if (trip.currentStationInfo) {
            stationDetail.put("current_station_info", current);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", trip.ended ? "4" : "1");
        data.put("travel_id", trip.travelId);
        data.put("is_permit", 1);
        data.put("is_carpool_station", 1);
        data.put("auto_station_radius", -1);
        data.put("header_info", header);
        data.put("contract_info", contract);
        data.put("station_detail", stationDetail);
        return data;
    }

    private static Map<String, Object> station(Trip trip, int index) {
        Map<String, Object> station = new LinkedHashMap<>();
        station.put("station_id", trip.stationId(index));
        station.put("station_name", trip.stations.get(index));
        station.put("index", index);
        station.put("is_permit", 1);
        station.put("station_status", index < trip.current ? 2 : index == trip.current ? trip.status : 1);
        station.put("lat", trip.lat(index));
        station.put("lng", trip.lng(index));
        Map<String, Object> departure = new LinkedHashMap<>();
        departure.put("text", "Departs " + departure(index));
        station.put("departure_info", departure);
        return station;
    }

    /** The timetable: the first station at 08:10, each next one 25 minutes later. */
    private static String departure(int index) {
        int minutes = 8 * 60 + 10 + 25 * index;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
