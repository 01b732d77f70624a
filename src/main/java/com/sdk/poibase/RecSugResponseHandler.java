/*
 * Receives an RPC response, casts it to RpcRecSug and forwards success or failure unchanged to the
 * optional ResultCallback.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;

class RecSugResponseHandler implements com.sdk.poibase.model.RpcCallback {

    final PoiController owner;
    final ResultCallback callback;

    RecSugResponseHandler(PoiController poiController, ResultCallback callback) {
        this.owner = poiController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object resultObject) {
        // A result that is not an RpcRecSug throws ClassCastException here, before the callback
        // runs; a null result passes through as null.
        RpcRecSug rpcRecSug = (RpcRecSug) resultObject;
        handleResult(rpcRecSug);
    }

    public void handleResult(RpcRecSug rpcRecSug) {
        if (callback != null) {
            callback.onSuccess(rpcRecSug);
        }
    }

    @Override
    public void onFailure(IOException e) {
        // A null callback makes both the success and failure paths do nothing.
        if (callback != null) {
            callback.onFailure(e);
        }
    }
}
