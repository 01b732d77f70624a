/*
 * Stand-in server routes of the POI service (/poiservice/...): the places the server knows (tests
 * add them), and each user's history, collection, home, company and switches, kept in memory by
 * the user_id common param. Search and suggest answer the known places of the asked city whose
 * name or address holds the query; reverse geocode answers the places nearest the position; the
 * reports (history, click, record, delete, batch update) change the user's records.
 */
package com.peltelin.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PoiRoutes {

    /** One user's records. */
    public static final class User {
        public final List<Map<String, Object>> history = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> collection = new CopyOnWriteArrayList<>();
        public volatile Object home;
        public volatile Object company;
        public volatile int updateTime;
        public volatile int homeCompanySwitch;
        public volatile int searchSwitch;
    }

    private static final Gson GSON = new Gson();
    /** The known places, each a POI base_info map (poi_id, displayname, address, lat, lng, city_id). */
    private static final List<Map<String, Object>> PLACES = new CopyOnWriteArrayList<>();
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();

    private PoiRoutes() {
    }

    /** Adds a place the server knows and returns its base_info. */
    public static Map<String, Object> addPlace(String poiId, String name, String address, double lat, double lng,
            int cityId) {
        Map<String, Object> place = new LinkedHashMap<>();
        place.put("poi_id", poiId);
        place.put("displayname", name);
        place.put("address", address);
        place.put("lat", lat);
        place.put("lng", lng);
        place.put("city_id", cityId);
        PLACES.add(place);
        return place;
    }

    public static User user(String userId) {
        return USERS.computeIfAbsent(userId == null ? "" : userId, k -> new User());
    }

    public static void reset() {
        PLACES.clear();
        USERS.clear();
    }

    static void install(DriverServer s) {
        s.route("/poiservice/textsearch", (call, server) -> search(call, true));
        s.route("/poiservice/recsug", (call, server) -> search(call, false));
        s.route("/poiservice/gethomeandcompany", (call, server) -> homeAndCompany(call));
        s.route("/poiservice/geocode", (call, server) -> {
            Map<String, Object> place = find(call.require("poi_id"));
            record(call, place);
            return rec(place == null ? new ArrayList<>() : List.of(poi(place)), null);
        });
        s.route("/poiservice/sendhistory", (call, server) -> {
            record(call, find(call.params.get("to_poiid")));
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/recordclickpoi", (call, server) -> {
            record(call, find(call.params.get("poi_id")));
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/poidelete", (call, server) -> {
            String poiId = call.require("poiid");
            user(call.params.get("user_id")).history.removeIf(p -> poiId.equals(p.get("poi_id")));
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/addcollection", (call, server) -> {
            Map<String, Object> place = find(call.require("poi_id"));
            if (place == null) {
                throw new DriverServer.Refused(404, "no such place");
            }
            User user = user(call.params.get("user_id"));
            user.collection.add(place);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("primary_id", String.valueOf(user.collection.size()));
            return data;
        });
        s.route("/poiservice/deletecommon", (call, server) -> {
            User user = user(call.params.get("user_id"));
            int index = Integer.parseInt(call.require("primary_id")) - 1;
            if (index < 0 || index >= user.collection.size()) {
                throw new DriverServer.Refused(404, "no such collected place");
            }
            user.collection.remove(index);
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/batchupdate", (call, server) -> {
            User user = user(call.require("user_id"));
            if ("search_history".equals(call.params.get("request_scene"))) {
                user.searchSwitch = Integer.parseInt(call.params.getOrDefault("search_switch", "0"));
            } else {
                user.home = json(call.params.get("home_info"));
                user.company = json(call.params.get("company_info"));
                user.updateTime = Integer.parseInt(call.params.getOrDefault("update_time", "0"));
                user.homeCompanySwitch = Integer.parseInt(call.params.getOrDefault("switch_status", "0"));
            }
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/guessdestswitch", (call, server) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("switchStatus", user(call.params.get("user_id")).searchSwitch);
            return data;
        });
        s.route("/poiservice/reversegeo", (call, server) -> nearest(call, "lat", "lng"));
        s.route("/poiservice/reversegeotop", (call, server) -> nearest(call, "from_lat", "from_lng"));
        for (String path : new String[]{"poiinfo", "startinfo", "endinfo", "parkline", "scene",
                "getpickupadditioninfo", "recpoioperation"}) {
            s.route("/poiservice/" + path, (call, server) -> nearest(call, "lat", "lng"));
        }
        s.route("/poiservice/getairport", (call, server) -> {
            int cityId = Integer.parseInt(call.require("city_id"));
            List<Object> airports = new ArrayList<>();
            for (Map<String, Object> place : PLACES) {
                if (((Number) place.get("city_id")).intValue() == cityId
                        && String.valueOf(place.get("displayname")).contains("Airport")) {
                    airports.add(poi(place));
                }
            }
            return rec(airports, null);
        });
        s.route("/poiservice/orderstartsetmodified", (call, server) -> {
            call.require("order_id");
            return new LinkedHashMap<>();
        });
        s.route("/poiservice/getguideinfo", (call, server) -> {
            Map<String, Object> place = find(call.params.get("poi_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("guide_text", place == null ? "" : String.valueOf(place.get("address")));
            return data;
        });
    }

    private static Map<String, Object> search(DriverServer.Call call, boolean needQuery) {
        String query = needQuery ? call.require("query") : call.params.getOrDefault("query", "");
        String city = call.params.get("urbo");
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> place : PLACES) {
            boolean inCity = city == null || city.equals(String.valueOf(place.get("city_id")));
            boolean matches = String.valueOf(place.get("displayname")).contains(query)
                    || String.valueOf(place.get("address")).contains(query);
            if (inCity && matches) {
                result.add(poi(place));
            }
        }
        User user = user(call.params.get("user_id"));
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> place : user.history) {
            history.add(poi(place));
        }
        Map<String, Object> data = rec(result, history);
        if (city != null) {
            data.put("city_id", Integer.parseInt(city));
        }
        return data;
    }

    private static Map<String, Object> homeAndCompany(DriverServer.Call call) {
        User user = user(call.params.get("user_id"));
        List<Object> history = new ArrayList<>();
        for (Map<String, Object> place : user.history) {
            history.add(poi(place));
        }
        Map<String, Object> data = rec(new ArrayList<>(), history);
        data.put("home_poi", user.home);
        data.put("company_poi", user.company);
        data.put("updateTime", user.updateTime);
        data.put("homeCompanySwitch", user.homeCompanySwitch);
        return data;
    }

    private static Map<String, Object> nearest(DriverServer.Call call, String latKey, String lngKey) {
        double lat = Double.parseDouble(call.require(latKey));
        double lng = Double.parseDouble(call.require(lngKey));
        List<Map<String, Object>> sorted = new ArrayList<>(PLACES);
        sorted.sort(Comparator.comparingDouble(p -> Math.hypot(((Number) p.get("lat")).doubleValue() - lat,
                ((Number) p.get("lng")).doubleValue() - lng)));
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> place : sorted.subList(0, Math.min(5, sorted.size()))) {
            result.add(poi(place));
        }
        return rec(result, null);
    }

    private static void record(DriverServer.Call call, Map<String, Object> place) {
        if (place != null) {
            User user = user(call.params.get("user_id"));
            user.history.remove(place);
            user.history.add(0, place);
        }
    }

    private static Map<String, Object> find(String poiId) {
        for (Map<String, Object> place : PLACES) {
            if (place.get("poi_id").equals(poiId)) {
                return place;
            }
        }
        return null;
    }

    private static Map<String, Object> poi(Map<String, Object> place) {
        Map<String, Object> poi = new LinkedHashMap<>();
        poi.put("base_info", place);
        return poi;
    }

    private static Map<String, Object> rec(List<Object> result, List<Object> history) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("rec_poi_list", history == null ? new ArrayList<>() : history);
        data.put("isSupportHistory", 1);
        return data;
    }

    private static Object json(String text) {
        if (text == null || text.isEmpty() || "null".equals(text)) {
            return null;
        }
        JsonElement element = JsonParser.parseString(text);
        return GSON.fromJson(element, Object.class);
    }
}
