/*
 * Stand-in for the maker's map business interface (com.didi.mapbizinterface), which is not in the
 * repo: builds the map-extra bytes sent along with a location report. The map host is not here, so
 * the record holds what it is given: phone, track id and the fix's position and time, as JSON.
 */
package com.didi.mapbizinterface.chengjimxylmexph;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import okio.ByteString;

public final class chengjiuwrfsse {

    private static final chengjiuwrfsse INSTANCE = new chengjiuwrfsse();

    private chengjiuwrfsse() {
    }

    public static chengjiuwrfsse chengjimxylmexph() {
        return INSTANCE;
    }

    /** The map-extra record of one fix. */
    public ByteString chengjimxylmexph(chengjimqhggn point) {
        JsonObject json = new JsonObject();
        json.addProperty("phone", point.phone);
        json.addProperty("track_id", point.trackId);
        if (point.location != null) {
            json.addProperty("lat", point.location.chengjicdajhdt());
            json.addProperty("lng", point.location.chengjizcocqdp());
            json.addProperty("time", point.location.chengjirescukmte());
        }
        return ByteString.of(json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
