/*
 * Stand-in for Event of the maker's analytics SDK (Omega): one event, its id and attributes.
 */
package com.didichuxing.omega.sdk.common.record;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {
    private final String eventId;
    private final Map<String, Object> attrs = new LinkedHashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public void putAttr(String key, Object value) {
        attrs.put(key, value);
    }
}
