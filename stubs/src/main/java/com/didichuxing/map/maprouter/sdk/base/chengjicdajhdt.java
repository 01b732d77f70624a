/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A waypoint: point, type, name, pick-up/drop-off sequence and POI id.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class chengjicdajhdt extends chengjifitkdy {
    public final int type;

    public chengjicdajhdt(LatLng point, int type, String name, int sequence, String poiId) {
        super(point, name, sequence);
        this.type = type;
        this.poiId = poiId;
    }
}
