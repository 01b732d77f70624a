/*
 * Handles a delete-common RPC outcome: the listener gets the result or the IOException first, then
 * a 'deleteCommon' event is tracked, with the reply's errno on success or code -1 and the
 * exception on failure.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class DeleteCommonCallback implements RpcCallback<HttpResultBase> {

    final PoiController controller;
    final ResultCallback listener;

    DeleteCommonCallback(PoiController controller, ResultCallback listener) {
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

        // A null result still reaches the listener but records no event, since errno cannot be
        // read from it.
        if (o != null) {
            EventTracker.track("deleteCommon", true, o.errno, null);
        }

    }

    @Override
    public void onFailure(IOException e) {
        if (this.listener != null) {
            this.listener.onResult(e);
        }

        EventTracker.track("deleteCommon", false, -1, e);
    }
}
