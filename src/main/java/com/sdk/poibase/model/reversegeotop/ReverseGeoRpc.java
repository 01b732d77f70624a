/*
 * The POI server's reverse-geocode-top call.
 */
package com.sdk.poibase.model.reversegeotop;

import com.didichuxing.foundation.rpc.annotation.chengjifamjy;
import com.sdk.poibase.model.RpcCallback;

import java.util.Map;

/**
 * Server call for the top places at a position, declared as an interface method.
 */
public interface ReverseGeoRpc {

    /**
     * The answer arrives as a ReverseTopResult through onSuccess, or as an IOException through
     * onFailure.
     */
    @chengjifamjy(chengjimxylmexph = "/poiservice/reversegeotop")
    void reverseGeo(Map<String, Object> params, RpcCallback<ReverseTopResult> callback);
}
