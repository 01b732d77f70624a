/*
 * The reply to adding a place to the collection: the answer goes to the caller's callback and the event "addcollection" is tracked
 * with its errno; a failure goes to the callback and is tracked with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.collection.AddCollection;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class AddCollectionCallback implements RpcCallback<AddCollection> {
    final PoiController controller;
    final ResultCallback<AddCollection> callback;

    AddCollectionCallback(PoiController controller, ResultCallback<AddCollection> callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onSuccess(AddCollection result) {
        if (callback != null) {
            callback.onResult(result);
        }
        if (result != null) {
            EventTracker.track("addcollection", true, result.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("addcollection", false, -1, e);
    }
}
