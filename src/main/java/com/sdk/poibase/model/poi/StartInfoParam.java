/*
 * The stations-at-the-start request: the start position and its place.
 */
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.sdk.poibase.CommonParam;

import java.util.HashMap;
import java.util.Map;

public class StartInfoParam extends CommonParam {
    public double lat;
    public double lng;
    public String poi_id;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /** The extras: the start place's id, when there is one. */
    public Map<String, Object> buildExtras(Context context) {
        Map<String, Object> extras = new HashMap<>();
        if (poi_id != null) {
            extras.put("poi_id", poi_id);
        }
        return extras;
    }
}
