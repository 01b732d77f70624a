/*
 * Implements the trip route model by passing each route request straight to a RouteRequester, with
 * its origin, destination, passed waypoints and callback. Subclasses can reach or reassign that
 * requester through the protected field.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.component.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/** wrapper request route action */
public class RouteRequestDelegate implements TripContract.RouteModel {
    protected RouteRequester  routeRequester;

    public RouteRequestDelegate(RouteRequester requester) {
        routeRequester = requester;
    }

    @Override
    public void requestRoute(NaviPoi from, NaviPoi to,
                                             List<DriverRouteParamReq.WayPoint> passedPoints,
                                             RouteRequester.Callback listener) {
        routeRequester.requestRoute(from, to, passedPoints, listener);
    }
}
