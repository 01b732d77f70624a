/*
 * The scene request: the position.
 */
package com.sdk.poibase.model.scene;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.poibase.CommonParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the scene request twice: buildParams adds lat and lng to the common keys, and getBody
 * puts the same position in a JSON body.
 */
public class SceneInfoParam extends CommonParam {
    public double lat;
    public double lng;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /** The JSON body: the position asked about. */
    public String getBody() {
        // For example, lat 31.2 and lng 121.5 give {"lat":31.2,"lng":121.5}, though key order is
        // not fixed.
        Map<String, Object> body = new HashMap<>();
        body.put("lat", lat);
        body.put("lng", lng);
        return new Gson().toJson(body);
    }
}
