/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: a route built from the points it was searched
 * with, in order; its distance is the sum of the straight legs; it ends at its last point and has no traffic colours.
 */
package com.didi.navi.outer.navigation;

import android.location.Location;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.IRouteInfo;

import java.util.ArrayList;
import java.util.List;

public class NaviRoute implements IRouteInfo {
    private final String routeId;
    private final List<LatLng> points;

    public NaviRoute(String routeId, List<LatLng> points) {
        this.routeId = routeId;
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getRoutePoints() {
        return points;
    }

    /** No business line: the engine that would set one is not here. */
    public String getBizType() {
        return "";
    }

    public LatLng getDestination() {
        return points.isEmpty() ? null : points.get(points.size() - 1);
    }

    /** No traffic data: one colour (0, unknown) from the first point. */
    public int[] getTrafficColors() {
        return new int[]{0};
    }

    public int[] getTrafficIndexes() {
        return new int[]{0};
    }

    @Override
    public String getRouteId() {
        return routeId;
    }

    @Override
    public int getDistance() {
        return distance(0, points.size() - 1);
    }

    /** Metres along the route from point from to point to. */
    public int distance(int from, int to) {
        float metres = 0;
        float[] leg = new float[1];
        for (int i = Math.max(0, from); i < Math.min(to, points.size() - 1); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, leg);
            metres += leg[0];
        }
        return Math.round(metres);
    }

    @Override
    public String toString() {
        return "NaviRoute{" + routeId + ", " + points.size() + " points}";
    }
}
