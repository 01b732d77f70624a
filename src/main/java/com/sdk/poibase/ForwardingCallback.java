/*
 * Passes an RPC outcome straight to the listener, the result on success and the IOException on
 * failure, with no saving or event tracking; with a null listener both outcomes are dropped.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;

import java.io.IOException;

/**
 * 仅将结果转发给 listener
 */

class ForwardingCallback implements RpcCallback<HttpResultBase> {

    final PoiController controller;
    final ResultCallback listener;

    /**
     * Only listener is checked for null before use; controller is just stored.
     */
    ForwardingCallback(PoiController controller, ResultCallback listener) {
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
    }

    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

    }
}
