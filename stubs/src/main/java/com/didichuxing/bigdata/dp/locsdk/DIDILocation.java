/*
 * Stand-in for the maker's location SDK (com.didichuxing.bigdata.dp.locsdk): one fix, copied from
 * an android.location.Location. The accessors keep the names the app's callers use.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;

public class DIDILocation {
    /** Coordinate type of a fix taken from Android's LocationManager (WGS-84). */
    public static final int COORDINATE_TYPE_WGS84 = 2;

    private final android.location.Location location;
    private final long localTime;

    public DIDILocation(android.location.Location location) {
        this.location = new android.location.Location(location);
        this.localTime = System.currentTimeMillis();
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    /** Latitude. */
    public double chengjicdajhdt() {
        return location.getLatitude();
    }

    /** Longitude. */
    public double chengjizcocqdp() {
        return location.getLongitude();
    }

    /** Altitude. */
    public double chengjiuwrfsse() {
        return location.getAltitude();
    }

    /** Accuracy in meters. */
    public float chengjimxylmexph() {
        return location.getAccuracy();
    }

    /** Coordinate type. */
    public int chengjiolyjs() {
        return COORDINATE_TYPE_WGS84;
    }

    /** Local time the fix was received. */
    public long chengjirzsqrbevn() {
        return localTime;
    }

    /** Time of the fix. */
    public long chengjirescukmte() {
        return location.getTime();
    }

    /** Provider name. */
    public String chengjifamjy() {
        return location.getProvider();
    }

    /** Bearing. */
    public float chengjimqhggn() {
        return location.getBearing();
    }

    /** Speed. */
    public float chengjikxyijr() {
        return location.getSpeed();
    }

    /** VDR data as JSON; Android's LocationManager has none. */
    public String chengjitnayafd() {
        return null;
    }

    /** Extras of the fix. */
    public Bundle chengjieiyxwliu() {
        return location.getExtras();
    }

    /** Distance in metres between two points, each given longitude first, on the WGS84 ellipsoid. */
    public static double distanceBetween(double lng1, double lat1, double lng2, double lat2) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
