/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: turns a
 * location fix into a map point; no fix gives null.
 */
package com.didi.nav.sdk.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

public final class LocationConverter {

    private LocationConverter() {
    }

    public static LatLng toLatLng(DIDILocation location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
