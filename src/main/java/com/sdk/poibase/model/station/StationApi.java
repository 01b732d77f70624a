/*
 * The POI server's airport call.
 */
package com.sdk.poibase.model.station;

import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.sdk.poibase.model.RpcCallback;

import java.util.Map;

/**
 * Server call that lists a city's airports, declared as an interface method.
 */
public interface StationApi {

    /**
     * The answer arrives as an AirportList through onSuccess, or as an IOException through
     * onFailure.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/getairport")
    void getAirports(Map<String, Object> params, RpcCallback<AirportList> callback);
}
