/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo.
 */
package com.didi.map.outer.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
