/*
 * Handles POI reverse-station responses. Before the caller sees a result, its country, result and
 * recommended start and destination data are pushed into PoiParamUtils, so the shared parameters
 * already reflect it when onResult runs.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

/**
 * 获取poi信息
 *
 */

class PoiInfoCallback implements RpcCallback<ReverseStationsInfo> {

    final PoiController owner;
    final ResultCallback<ReverseStationsInfo> callback;

    PoiInfoCallback(PoiController owner, ResultCallback<ReverseStationsInfo> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ReverseStationsInfo result) {
        handleResult( result);
    }

    /**
     * Unlike the other callbacks, applying and tracking come before onResult. A null info skips
     * both and is still passed to the callback.
     */
    public void handleResult(ReverseStationsInfo info){
        if (info != null) {
            PoiParamUtils.applyCountry(info.countryId,info.countryCode, info.result, info.recStartPoints,info.recDestination);
            EventTracker.track("poiinfo", true, info.errno, null);
        }
        if (callback != null) {
            callback.onResult(info);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
        EventTracker.track("poiinfo", false, -1, exception);
    }
}
