/*
 * Handles a geocode reply. On success it fills in country data, tracks the event under "geocode"
 * and then passes the result to the caller; on failure it forwards the exception and tracks it
 * with errno -1.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.ResultCallback;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.util.EventTracker;

import java.io.IOException;

class GeocodeCallback implements RpcCallback {
    final PoiController presenter;
    final ResultCallback callback;

    GeocodeCallback(PoiController presenter, ResultCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((RpcRecSug)o);
    }

    /**
     * A null result skips country handling and tracking but is still handed to the callback, so
     * receivers must accept null.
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
