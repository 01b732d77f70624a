/*
 * The reply to the parking-lines request: the answer goes to the caller's callback and the event "parkline" is tracked
 * with its errno; a failure goes to the callback and is tracked with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class ParkLineCallback implements RpcCallback<ParkLineInfo> {
    final PoiController controller;
    final ResultCallback<ParkLineInfo> callback;

    ParkLineCallback(PoiController controller, ResultCallback<ParkLineInfo> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParkLineInfo result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("parkline", true, result.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("parkline", false, -1, e);
    }
}
