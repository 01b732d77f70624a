/*
 * Stand-in for Event of the maker's analytics SDK (com.didichuxing.omega.sdk): an event's name and
 * attributes.
 */
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * getEventId returns the name, and both attribute getters hand out the same live map.
 */
public class Event {

    private final String name;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }

    public void putAllAttrs(Map<String, ?> values) {
        if (values != null) {
            attrs.putAll(values);
        }
    }

    /** The stand-in knows no network type. */
    public void putNetType() {
        attrs.put("net_type", "unknown");
    }

    public String getName() {
        return name;
    }

    public String getEventId() {
        return name;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    @Override
    public String toString() {
        return name + attrs;
    }
}
