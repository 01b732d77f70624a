/*
 * Relays reverse-geocoding responses to an optional ResultCallback and logs each outcome under the
 * reversegeo event. A success is passed on before being tracked with the result's errno; a failure
 * passes the IOException on and is tracked with -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

/**
 * 逆地理位置编码回调处理
 *
 */
class ReverseGeoCallback implements RpcCallback<ReverseGeoResult> {
    final PoiController owner;
    final ResultCallback<ReverseGeoResult> callback;

    ReverseGeoCallback(PoiController owner, ResultCallback<ReverseGeoResult> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ReverseGeoResult result) {
        handleResult(result);
    }

    public void handleResult(ReverseGeoResult result){
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("reversegeo", true, result.errno, null);
        }
    }

    /**
     * Tracking happens even when no callback was given, so every failure is recorded.
     */
    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
        EventTracker.track("reversegeo", false, -1, exception);
    }
}
