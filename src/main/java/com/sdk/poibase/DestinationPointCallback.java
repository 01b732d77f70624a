/*
 * Adapts a destination-detail network response to the caller's ResultCallback and records an event
 * for each outcome. A success goes through handleResult, which hands the result on first and
 * tracks it only when it is non-null; a failure forwards the IOException and is tracked with errno
 * -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.endInfor.DestinationPointInfo;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

/**
 * 终点详情回调
 *
 */

class DestinationPointCallback implements RpcCallback<DestinationPointInfo> {

    final PoiController owner;
    final ResultCallback<DestinationPointInfo> callback;


    DestinationPointCallback(PoiController poiController, ResultCallback<DestinationPointInfo> callback) {
        owner = poiController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DestinationPointInfo result) {
        handleResult(result);
    }

    /**
     * Also callable directly. A null info still reaches the callback but skips tracking, because
     * there is no errno to read.
     */
    public void handleResult(DestinationPointInfo info){
        if (callback != null) {
            callback.onResult(info);
        }
        if (info != null) {
            EventTracker.track("endinfo", true, info.errno, null);
        }
    }

    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
        EventTracker.track("endinfo", false, -1, exception);
    }
}
