/*
 * The changed-start report: the order and its new start position.
 */
package com.sdk.poibase.model.poi;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.poibase.CommonParam;

import java.util.HashMap;
import java.util.Map;

public class StartModifyParam extends CommonParam {
    public String orderId;
    public double lat;
    public double lng;

    public Map<String, Object> buildParams(Context context) {
        Map<String, Object> params = getCommonParams(context);
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    /** The JSON body: the order and its new start. */
    public String getBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("order_id", orderId);
        body.put("lat", lat);
        body.put("lng", lng);
        return new Gson().toJson(body);
    }
}
