/*
 * The reverse geocode request: the position.
 */
package com.sdk.poibase.model.reversegeo;

import android.content.Context;

import com.sdk.poibase.CommonParam;

import java.util.Map;

/**
 * Reverse-geocode query: the common keys plus lat and lng.
 */
public class ReverseGeoParam extends CommonParam {
    public double lat;
    public double lng;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /**
     * Only forwards to the instance buildParams, so both give the same map; a null param throws
     * NullPointerException.
     */
    public static Map<String, Object> buildParams(Context context, ReverseGeoParam param) {
        return param.buildParams(context);
    }
}
