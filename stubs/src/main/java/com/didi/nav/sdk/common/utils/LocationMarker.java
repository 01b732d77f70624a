/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the markers
 * a page puts on its map. The map draws nothing, so the markers and the driver's last fix are only kept.
 */
package com.didi.nav.sdk.common.utils;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

public class LocationMarker {
    public final List<LatLng> markers = new ArrayList<>();
    public DIDILocation location;

    public void addMarkers(List<LatLng> points, int kind, int[] ids, int[] statuses) {
        markers.addAll(points);
    }

    public void addMarker(LatLng point, int kind, String title) {
        markers.add(point);
    }

    public void updateLocation(DIDILocation location) {
        this.location = location;
    }

    public void destroy() {
        markers.clear();
    }
}
