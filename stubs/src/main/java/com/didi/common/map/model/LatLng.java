/*
 * Stand-in for the maker's common map model (com.didi.common.map.model.LatLng), not in the repo.
 */
package com.didi.common.map.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
