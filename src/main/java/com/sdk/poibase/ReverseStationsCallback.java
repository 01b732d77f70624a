/*
 * Handles the reverse-stations RPC reply: a non-null result is saved through PoiParamUtils and
 * tracked as a 'startinfo' success before the listener is called; a failure goes to the listener
 * and is tracked with code -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class ReverseStationsCallback implements RpcCallback<ReverseStationsInfo> {

    final PoiController controller;
    final ResultCallback listener;

    ReverseStationsCallback(PoiController controller, ResultCallback listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onSuccess(ReverseStationsInfo o) {
        handleSuccess(o);
    }

    public void handleSuccess(ReverseStationsInfo o) {
        // The saved values are the country id, country code, result and recommended start and
        // destination points; a null reply skips saving and tracking but still reaches the
        // listener.
        if (o != null) {
            PoiParamUtils.applyCountry(o.countryId, o.countryCode, o.result, o.recStartPoints, o.recDestination);

            // 成功打点
            EventTracker.track("startinfo", true, o.errno, null);
        }

        if (this.listener != null) {
            this.listener.onResult(o);
        }
    }

    @Override
    public void onFailure(IOException e) {

        if (this.listener != null) {
            this.listener.onResult(e);
        }

        // 失败打点
        EventTracker.track("startinfo", false, -1, e);
    }
}
