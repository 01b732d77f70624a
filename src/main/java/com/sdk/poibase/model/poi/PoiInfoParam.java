/*
 * The stations-at-a-place request: the position, and the extra JSON the caller sends along.
 */
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.sdk.poibase.CommonParam;

import java.util.HashMap;
import java.util.Map;

public class PoiInfoParam extends CommonParam {
    public double lat;
    public double lng;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /** The extras: the caller's JSON body under "body", when there is one. */
    public Map<String, Object> buildExtras(String body) {
        Map<String, Object> extras = new HashMap<>();
        if (body != null) {
            extras.put("body", body);
        }
        return extras;
    }
}
