/*
 * Stand-in for the maker's map router SDK (com.didichuxing.map.maprouter.sdk.base), not in the
 * repo: a stop on a carpool route, with the order it belongs to and its pick-up or drop-off status.
 */
package com.didichuxing.map.maprouter.sdk.base;

public class OrderWayPoint {
    public final String orderId;
    public final String poiId;
    private final RoutePoint point;
    private final int routeId;
    private final int status;

    public OrderWayPoint(String orderId, RoutePoint point, String poiId, int routeId, int status) {
        this.orderId = orderId;
        this.point = point;
        this.poiId = poiId;
        this.routeId = routeId;
        this.status = status;
    }

    public RoutePoint getPoint() {
        return point;
    }

    public int getRouteId() {
        return routeId;
    }

    public int getStatus() {
        return status;
    }
}
