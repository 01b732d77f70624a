/*
 * One point of a shared trip's track: where the driver was, and when.
 */
package com.didi.map.sdk.sharetrack.entity;

public class TrackItem {

    public final double lat;
    public final double lng;
    public final long time;

    public TrackItem(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }
}
