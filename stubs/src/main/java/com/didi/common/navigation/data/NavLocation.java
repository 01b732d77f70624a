/*
 * Stand-in for the maker's navigation data (com.didi.common.navigation.data), not in the repo: a
 * position as the navigation SDK reports it.
 */
package com.didi.common.navigation.data;

public class NavLocation {
    public final double latitude;
    public final double longitude;

    public NavLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
