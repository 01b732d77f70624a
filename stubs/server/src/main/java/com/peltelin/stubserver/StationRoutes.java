/*
 * Stand-in driver server, station trips: a shuttle travel that runs along its stations, kept in
 * memory by travel id. A station is on the way (status 1) until the driver reports the arrival
 * (change type 1, status 2) and then the departure (change type 2 or 5), which makes the next
 * station current; leaving the last one ends the trip. dInformStationStatusChangeEvent takes those
 * reports (a report without a station id only asks) and answers the serving page's detail together
 * with the speech text and the next action; dOrderAndStationChange answers the current station.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StationRoutes {

    /** The reported station or step does not match the trip as the server has it. */
    public static final int STATION_NOT_MATCH = 13556;
    /** No such travel. */
    public static final int NO_TRAVEL = 13513;

    /** One station trip: its station names, the current one and its status. */
    public static final class Trip {
        public final String travelId;
        public final List<String> stations;
        public int current;
        public int status = 1;
        public boolean ended;

        Trip(String travelId, List<String> stations) {
            this.travelId = travelId;
            this.stations = stations;
        }

        public String stationId(int index) {
            return travelId + "-" + index;
        }
    }

    private static final Map<String, Trip> TRIPS = new ConcurrentHashMap<>();
    private static int nextId = 9001;

    private StationRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/biz-api/v2/driver/dInformStationStatusChangeEvent/index", (call, server) -> {
            Trip trip = trip(call);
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
        s.route("/biz-api/v2/driver/dOrderAndStationChange/index", (call, server) -> {
            Trip trip = trip(call);
            synchronized (trip) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("current_station_id", trip.stationId(trip.current));
                data.put("station_status", String.valueOf(trip.status));
                return data;
            }
        });
    }

    /** Starts a station trip along the named stations, on the way to the first; returns it. */
    public static synchronized Trip giveStationTrip(String... stations) {
        Trip trip = new Trip(String.valueOf(nextId++), new ArrayList<>(Arrays.asList(stations)));
        TRIPS.put(trip.travelId, trip);
        return trip;
    }

    /** Forgets every trip. */
    public static void reset() {
        TRIPS.clear();
    }

    private static Trip trip(DriverServer.Call call) {
        Trip trip = TRIPS.get(call.require("travel_id"));
        if (trip == null) {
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
    private static Map<String, Object> detail(Trip trip) {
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
        stationDetail.put("current_station_info", current);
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
        Map<String, Object> departure = new LinkedHashMap<>();
        departure.put("text", "Departs 08:" + (10 + index * 10));
        station.put("departure_info", departure);
        return station;
    }
}
