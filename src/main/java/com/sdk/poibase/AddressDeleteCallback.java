/*
 * The reply to deleting an address-page place: the answer goes to the caller's callback and the event "addressdelete" is tracked
 * with its errno; a failure goes to the callback and is tracked with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class AddressDeleteCallback implements RpcCallback<HttpResultBase> {
    final PoiController controller;
    final ResultCallback<HttpResultBase> callback;

    AddressDeleteCallback(PoiController controller, ResultCallback<HttpResultBase> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HttpResultBase result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("addressdelete", true, result.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("addressdelete", false, -1, e);
    }
}
