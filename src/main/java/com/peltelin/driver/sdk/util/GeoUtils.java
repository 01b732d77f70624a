/*
 * Computes the spherical distance between two points given as either location type, and checks
 * whether a latitude and longitude pair lies in range.
 */
package com.peltelin.driver.sdk.util;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didi.sdk.foundation.core.location.api.model.Location;

@SuppressWarnings("all")
public final class GeoUtils {

    /**
     * WGS84 equatorial radius; the earth is treated as a sphere of this size.
     */
    private static final double EARTH_RADIUS_M = 6378137.0;

    // haversine great-circle distance in meters
    public static double distanceMeters(Location enumeration, Location origin) {
        double lat1 = Math.toRadians(enumeration.latitude());
        double lat2 = Math.toRadians(origin.latitude());
        double lng1 = Math.toRadians(enumeration.longitude());
        double lng2 = Math.toRadians(origin.longitude());
        double a = Math.sin((lat1 - lat2) / 2.0);
        double b = Math.sin((lng1 - lng2) / 2.0);
        // Example: two points one degree apart on a meridian give a = sin(0.0087266) ≈ 0.0087265
        // and c ≈ 7.615e-5, so the result is 6378137 × 2 × asin(0.0087265) ≈ 111319 m.
        double c = a * a + Math.cos(lat1) * Math.cos(lat2) * b * b;
        return EARTH_RADIUS_M * 2 * Math.asin(Math.sqrt(c));
    }

    /**
     * Same formula as the Location overload, applied to DIDILocation inputs.
     */
    public static double distanceMeters(DIDILocation enumeration, DIDILocation origin) {
        double lat1 = Math.toRadians(enumeration.chengjicdajhdt());
        double lat2 = Math.toRadians(origin.chengjicdajhdt());
        double lng1 = Math.toRadians(enumeration.chengjizcocqdp());
        double lng2 = Math.toRadians(origin.chengjizcocqdp());
        double a = Math.sin((lat1 - lat2) / 2.0);
        double b = Math.sin((lng1 - lng2) / 2.0);
        double c = a * a + Math.cos(lat1) * Math.cos(lat2) * b * b;
        return EARTH_RADIUS_M * 2 * Math.asin(Math.sqrt(c));
    }

    private GeoUtils() {
    }

    private static final double MAX_LAT = 90;
    private static final double ZERO_LAT = 0;
    private static final double MAX_LNG = 180;
    private static final double ZERO_LNG = 0;

    public static boolean isValidLatLng(double lat, double lng) {
        // Exactly (0, 0) is rejected. The bounds are inclusive, so (90, 180) and (-90, -180) pass,
        // while latitude 90.5 fails. NaN passes, because every comparison with NaN is false.
        if ((lng == ZERO_LNG) && (lat == ZERO_LAT)) {
            return false;
        } else if ((lng > MAX_LNG) || (lat > MAX_LAT)) {
            return false;
        } else if ((lng < -MAX_LNG) || (lat < -MAX_LAT)) {
            return false;
        }
        return true;
    }
}
