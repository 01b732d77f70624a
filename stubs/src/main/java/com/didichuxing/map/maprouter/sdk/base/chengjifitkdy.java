/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A route end: point, name, and the POI id or pick-up/drop-off sequence.
 */
package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.LatLng;

public class chengjifitkdy {
    public final LatLng point;
    public final String name;
    public String poiId;
    public int sequence;

    public chengjifitkdy(LatLng point, String name) {
        this.point = point;
        this.name = name;
    }

    public chengjifitkdy(LatLng point, String name, String poiId) {
        this(point, name);
        this.poiId = poiId;
    }

    public chengjifitkdy(LatLng point, String name, int sequence) {
        this(point, name);
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return name + point;
    }
}
