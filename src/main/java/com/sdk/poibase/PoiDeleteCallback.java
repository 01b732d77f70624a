/*
 * Reports a POI delete RPC outcome: the listener receives the HttpResultBase on success or the
 * IOException on failure, and a 'poidelete' event is then tracked with the result's errno for a
 * non-null success or code -1 with the exception for a failure.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class PoiDeleteCallback implements RpcCallback<HttpResultBase> {

    final PoiController controller;
    final ResultCallback listener;

    PoiDeleteCallback(PoiController controller, ResultCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onSuccess(HttpResultBase o) {
        handleSuccess(o);
    }

    public void handleSuccess(HttpResultBase o) {
        if (this.listener != null) {
            this.listener.onResult(o);
        }

        // Tracking reads o.errno, so a null result is passed on but never tracked.
        if (o != null) {
            // 成功
            EventTracker.track("poidelete", true, o.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败
        EventTracker.track("poidelete", false, -1, e);
    }
}
