/*
 * Stand-in server routes of card and ID photo capture (/biz-api/v1/safety/god/...). initConfig
 * answers one card for each name the page asked for, with the exit-feedback options set here;
 * a blocked keeper gets apiCode 100002 (quit). upload keeps the photo of a keeper's card and
 * serves it; report keeps each capture event it is sent.
 */
package com.peltelin.stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SafetyGodRoutes {

    private static final String PATH = "/biz-api/v1/safety/god/";
    private static final Set<String> blocked = ConcurrentHashMap.newKeySet();
    private static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
    private static volatile List<String> exitOptions = Collections.emptyList();

    private SafetyGodRoutes() {
    }

    static void install(DriverServer s) {
        s.route(PATH + "initConfig", (call, server) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            if (blocked.contains(call.require("keeperId"))) {
                data.put("apiCode", 100002);
                return data;
            }
            List<Map<String, Object>> cards = new ArrayList<>();
            for (String name : call.require("cards").split(",")) {
                if (!name.isEmpty()) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("cardName", name);
                    card.put("collectType", name.toLowerCase());
                    card.put("title", name);
                    card.put("requests", "Photograph the whole of card " + name);
                    cards.add(card);
                }
            }
            data.put("apiCode", 100000);
            data.put("cards", cards);
            data.put("maxCards", cards.size());
            data.put("timeoutSeconds", 30);
            data.put("exitCaseSwitch", !exitOptions.isEmpty());
            data.put("exitCaseOptions", exitOptions);
            return data;
        });
        s.route(PATH + "upload", (call, server) -> {
            String key = call.require("keeperId") + "/" + call.require("cardName");
            byte[] photo = Base64.getDecoder().decode(call.require("image"));
            photos.put(key, photo);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("apiCode", 100000);
            data.put("url", server.serve(PATH + "photo/" + key + ".jpg", "image/jpeg", photo));
            return data;
        });
        s.route(PATH + "report", (call, server) -> {
            reports.add(new Gson().<Map<String, Object>>fromJson(call.require("data"), Map.class));
            return null;
        });
    }

    /** The exit-feedback options the next init configs offer; none switches feedback off. */
    public static void exitOptions(String... options) {
        exitOptions = List.of(options);
    }

    public static void block(String keeperId) {
        blocked.add(keeperId);
    }

    /** The photo uploaded for the keeper's card, or null. */
    public static byte[] photo(String keeperId, String cardName) {
        return photos.get(keeperId + "/" + cardName);
    }

    public static List<Map<String, Object>> reports() {
        return reports;
    }

    public static void reset() {
        blocked.clear();
        photos.clear();
        reports.clear();
        exitOptions = Collections.emptyList();
    }
}
