/*
 * Handles a geocode suggestion reply the same way GeocodeCallback does, including the "geocode"
 * event name, so tracked events from both look alike. Country data is applied, the event is
 * tracked, and then the result goes to the caller.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class GeocodeSugCallback implements RpcCallback {
    final PoiController presenter;
    final ResultCallback callback;

    GeocodeSugCallback(PoiController presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((RpcRecSug)o);
    }

    /**
     * Country data is applied before the callback runs, so receivers get the updated lists; a null
     * result skips both country handling and tracking but still reaches the callback.
     */
    public void handleSuccess(RpcRecSug rpcRecSug) {
        if (rpcRecSug != null) {
            CountryHelper.applyCountry(rpcRecSug.countryId, rpcRecSug.countryCode, rpcRecSug.rec_poi_list, rpcRecSug.result);
            EventTracker.track("geocode", true, rpcRecSug.errno, null);
        }

        if (callback != null) {
            callback.onResult(rpcRecSug);
        }
    }

    @Override
    public void onFailure(IOException e) {
        if (callback != null) {
            callback.onError(e);
        }
        EventTracker.track("geocode", false, -1, e);
    }
}
