/*
 * Stand-in for OmegaEventInfo of the maker's speech engine (com.didi.speechsynthesizer), which is
 * not in the repo: one analytics event of the engine, its id, category and params.
 */
package com.didi.speechsynthesizer.data;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OmegaEventInfo {
    private final String eventId;
    private final String category;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public OmegaEventInfo(String eventId, String category) {
        this.eventId = eventId;
        this.category = category;
    }

    public String getEventId() {
        return eventId;
    }

    public String getCategory() {
        return category;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /** The engine builds no ready Event, so the id, category and params are sent. */
    public Event toEvent() {
        return null;
    }

    @Override
    public String toString() {
        return eventId + "/" + category + params;
    }
}
