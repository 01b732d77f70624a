/*
 * Stand-in server routes of the remote-config service: /remote-config/v1/toggles answers the
 * toggles set for the driver whose ticket (token) the request carries, as {toggles: {name: {allow,
 * params}}}; a request without a known ticket gets none. setToggle is the back office's way to
 * set a driver's toggle.
 */
package com.peltelin.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ToggleRoutes {

    /** The toggles of each driver, by phone number, then by toggle name. */
    private static final Map<String, Map<String, Map<String, Object>>> TOGGLES = new ConcurrentHashMap<>();

    private ToggleRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/remote-config/v1/toggles", (call, server) -> {
            String phone = server.phoneOf(call.params.get("token"));
            Map<String, Map<String, Object>> toggles = phone == null ? null : TOGGLES.get(phone);
            return Collections.singletonMap("toggles", toggles == null ? Collections.emptyMap() : new LinkedHashMap<>(toggles));
        });
    }

    /** Sets a driver's toggle: on or off, with its params (null: none). */
    public static void setToggle(String phone, String name, boolean allow, Map<String, Object> params) {
        Map<String, Object> toggle = new LinkedHashMap<>();
        toggle.put("allow", allow);
        toggle.put("params", params);
        TOGGLES.computeIfAbsent(phone, k -> new ConcurrentHashMap<>()).put(name, toggle);
    }
}
