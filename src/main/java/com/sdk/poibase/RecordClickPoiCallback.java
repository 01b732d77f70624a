/*
 * Forwards the record-click-POI RPC outcome to the listener and then tracks a 'recordclickpoi'
 * event, with the reply's errno on success or code -1 and the IOException on failure.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class RecordClickPoiCallback implements RpcCallback<HttpResultBase> {

    final PoiController controller;
    final ResultCallback listener;

    RecordClickPoiCallback(PoiController controller, ResultCallback listener) {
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

        // Only a non-null reply is tracked, because its errno is read.
        if (o != null) {
            // 成功
            EventTracker.track("recordclickpoi", true, o.errno, null);
        }
    }


    @Override
    public void onFailure(IOException e) {

        // The listener receives the exception through the same onResult name it uses for results.
        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败
        EventTracker.track("recordclickpoi", false, -1, e);
    }
}
