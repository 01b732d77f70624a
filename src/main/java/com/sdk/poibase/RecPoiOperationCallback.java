/*
 * Forwards a recommended-place operation result or error to the caller and tracks it under
 * "recpoioperation", the same event name RecOperationCallback uses.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class RecPoiOperationCallback implements RpcCallback {
    final PoiController presenter;
    final ResultCallback callback;

    RecPoiOperationCallback(PoiController presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((RpcRecOperation)result);
    }

    /**
     * The result reaches the callback before tracking, and tracking needs a non-null result
     * because it reads result.errno.
     */
    public void handleSuccess(RpcRecOperation result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("recpoioperation", true, result.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        // The failure is tracked with errno -1 whether or not a callback is set.
        EventTracker.track("recpoioperation", false, -1, e);
    }
}
