/*
 * Stand-in server routes of the GreatWall identity-check server. A scene is put up with the
 * components it runs (name and params). /greatwall/v1/scene/start answers 100000 for a scene with
 * nothing to run or already passed, 100001 with the component list on its first start, and 100003
 * on a start after an unfinished run. /greatwall/v1/component takes a component's init, sync,
 * destroy and result calls (action); it keeps each synced result, and the result call of the last
 * component passes the scene. busy(action, n) answers the next n calls of an action with the busy
 * code 100002.
 */
package com.peltelin.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class GreatWallRoutes {

    public static final String START = "/greatwall/v1/scene/start";
    public static final String COMPONENT = "/greatwall/v1/component";

    private static final Map<String, List<Map<String, Object>>> SCENES = new ConcurrentHashMap<>();
    private static final Set<String> STARTED = ConcurrentHashMap.newKeySet();
    private static final Set<String> PASSED = ConcurrentHashMap.newKeySet();
    /** The scene of each run id, and the results synced in each run by component name. */
    private static final Map<String, String> RUNS = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, String>> RESULTS = new ConcurrentHashMap<>();
    private static final Map<String, AtomicInteger> BUSY = new ConcurrentHashMap<>();

    private GreatWallRoutes() {
    }

    static void install(DriverServer s) {
        s.route(START, (call, server) -> {
            String scene = call.require("scene");
            List<Map<String, Object>> components = SCENES.get(scene);
            Map<String, Object> data = new LinkedHashMap<>();
            if (components == null || components.isEmpty() || PASSED.contains(scene)) {
                data.put("code", 100000);
                data.put("msg", "passed");
                return data;
            }
            String runId = UUID.randomUUID().toString();
            RUNS.put(runId, scene);
            data.put("code", STARTED.add(scene) ? 100001 : 100003);
            data.put("msg", "run components");
            data.put("componentId", runId);
            data.put("components", components);
            return data;
        });
        s.route(COMPONENT, (call, server) -> {
            String action = call.require("action");
            String runId = call.require("compId");
            String name = call.require("componentName");
            String scene = RUNS.get(runId);
            if (scene == null) {
                throw new DriverServer.BadRequest("unknown run " + runId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            AtomicInteger busy = BUSY.get(action);
            if (busy != null && busy.getAndDecrement() > 0) {
                data.put("code", 100002);
                data.put("msg", "busy");
                return data;
            }
            if ("sync".equals(action)) {
                RESULTS.computeIfAbsent(runId, k -> new ConcurrentHashMap<>()).put(name, call.require("result"));
            } else if ("result".equals(action) && RESULTS.getOrDefault(runId, Map.of()).size() == SCENES.get(scene).size()) {
                PASSED.add(scene);
            }
            data.put("code", 100000);
            data.put("msg", "ok");
            return data;
        });
    }

    /** Puts up a scene running the components, each a name followed by its params. */
    @SafeVarargs
    public static void scene(String scene, Map.Entry<String, Map<String, Object>>... components) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> component : components) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("componentName", component.getKey());
            data.put("params", component.getValue());
            list.add(data);
        }
        SCENES.put(scene, list);
    }

    public static boolean passed(String scene) {
        return PASSED.contains(scene);
    }

    public static void busy(String action, int times) {
        BUSY.put(action, new AtomicInteger(times));
    }

    public static void reset() {
        SCENES.clear();
        STARTED.clear();
        PASSED.clear();
        RUNS.clear();
        RESULTS.clear();
        BUSY.clear();
    }
}
