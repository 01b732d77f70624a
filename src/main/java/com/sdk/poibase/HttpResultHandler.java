/*
 * Handles a generic HTTP result by passing it to the optional ResultCallback and then recording an
 * "orderstartsetmodified" tracking event with the outcome.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class HttpResultHandler implements com.sdk.poibase.model.RpcCallback {

    final PoiController owner;
    final ResultCallback callback;

    HttpResultHandler(PoiController poiController, ResultCallback callback) {
        this.owner = poiController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object resultObject) {
        HttpResultBase httpResultBase = (HttpResultBase) resultObject;
        handleResult(httpResultBase);


    }

    public void handleResult(HttpResultBase httpResultBase) {
        // The callback runs before tracking, so the caller has the result even if tracking throws.
        if (callback != null) {
            callback.onSuccess(httpResultBase);
        }

        // A null result still reaches the callback but is not tracked, because errno cannot be
        // read from it.
        if (httpResultBase != null) {
            EventTracker.track("orderstartsetmodified", true, httpResultBase.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onFailure(e);
        }

        // Failures are always tracked, with errno -1 and the exception.
        EventTracker.track("orderstartsetmodified", false, -1, e);
    }
}
