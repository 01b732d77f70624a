/*
 * Delivers the reply of a recommended-place operation to the caller and tracks it under
 * "recpoioperation"; failures are forwarded and tracked with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recoperation.RpcRecOperation;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class RecOperationCallback implements RpcCallback {
    final PoiController presenter;
    final ResultCallback callback;

    RecOperationCallback(PoiController presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        handleSuccess((RpcRecOperation)result);
    }

    /**
     * The caller is notified first and tracking comes after, so an exception thrown by onResult
     * skips tracking; a null result is passed on but not tracked.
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
        EventTracker.track("recpoioperation", false, -1, e);
    }
}
