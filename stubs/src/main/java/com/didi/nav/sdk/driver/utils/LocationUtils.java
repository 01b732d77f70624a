/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the answer to a one-off location request.
 */
package com.didi.nav.sdk.driver.utils;

import com.didi.map.outer.model.LatLng;

public final class LocationUtils {

    private LocationUtils() {
    }

    public interface LocationCallback {
        void onLocationSuccess(LatLng latLng);

        void onLocationFailure();
    }
}
