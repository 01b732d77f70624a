/*
 * Passes the airport-list RPC outcome to the listener first and then tracks a 'getairport' event:
 * on success with the AirportList's errno when it is non-null, on failure with code -1 and the
 * IOException. A null listener only skips the notification; tracking still happens.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.station.AirportList;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class AirportListCallback implements RpcCallback<AirportList> {

    final PoiController controller;
    final ResultCallback listener;

    AirportListCallback(PoiController controller, ResultCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onSuccess(AirportList o) {
        handleSuccess(o);
    }

    public void handleSuccess(AirportList o) {
        if (this.listener != null) {
            this.listener.onResult(o);
        }

        if (o != null) {
            // 成功
            EventTracker.track("getairport", true, o.errno, null);
        }
    }

    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败
        EventTracker.track("getairport", false, -1, e);
    }
}
