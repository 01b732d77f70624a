/*
 * Passes the send-address-history RPC outcome to the listener, then tracks it: a non-null result
 * as a 'sendaddresshistory' success with its errno, a failure with code -1 and the exception. The
 * listener is always notified before tracking.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class SendAddressHistoryCallback implements RpcCallback<HttpResultBase> {

    final PoiController controller;
    final ResultCallback listener;

    SendAddressHistoryCallback(PoiController controller, ResultCallback listener) {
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

        // A null result reaches the listener but is not tracked.
        if (o != null) {
            // 成功
            EventTracker.track("sendaddresshistory", true, o.errno, null);
        }
    }


    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败
        EventTracker.track("sendaddresshistory", false, -1, e);
    }
}
