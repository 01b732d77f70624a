/*
 * Stand-in for the maker's map router SDK (com.didichuxing.map.maprouter.sdk.base), not in the
 * repo: a carpool order with its start, its stops for every order, and its destination.
 */
package com.didichuxing.map.maprouter.sdk.base;

import java.util.List;

public class CarpoolOrderInfo extends OrderInfo {
    private final RoutePoint startPoint;
    private final RoutePoint endPoint;
    private final List<OrderWayPoint> wayPoints;

    public CarpoolOrderInfo(String orderId, int orderType, int productId, RoutePoint startPoint,
                            List<OrderWayPoint> wayPoints, RoutePoint endPoint) {
        super(orderId, orderType, productId);
        this.startPoint = startPoint;
        this.wayPoints = wayPoints;
        this.endPoint = endPoint;
    }

    public RoutePoint getStartPoint() {
        return startPoint;
    }

    public RoutePoint getEndPoint() {
        return endPoint;
    }

    public List<OrderWayPoint> getWayPoints() {
        return wayPoints;
    }
}
