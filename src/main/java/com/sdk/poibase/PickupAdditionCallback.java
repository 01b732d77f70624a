/*
 * Turns pickup-addition responses into ResultCallback calls and tracks them as
 * getpickupadditioninfo events. onSuccess defers to handleResult, so a direct call to handleResult
 * behaves the same way as a network success.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

/**
 * 获取上车地附加信息
 *
 */
class PickupAdditionCallback implements RpcCallback<PickupAdditionInfo> {

    final PoiController owner;
    final ResultCallback<PickupAdditionInfo> callback;

    PickupAdditionCallback(PoiController poiController, ResultCallback<PickupAdditionInfo> callback) {
        owner = poiController;
        this.callback = callback;
    }

    @Override
    public void onSuccess(PickupAdditionInfo result) {
        handleResult(result);
    }

    public void handleResult(PickupAdditionInfo info){
        if (callback != null) {
            callback.onResult(info);
        }
        if (info != null) {
            EventTracker.track("getpickupadditioninfo", true, info.errno, null);
        }
    }

    /**
     * The exception goes to onError and is then tracked with errno -1, even when the callback is
     * null.
     */
    @Override
    public void onFailure(IOException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
        EventTracker.track("getpickupadditioninfo", false, -1, exception);
    }
}
