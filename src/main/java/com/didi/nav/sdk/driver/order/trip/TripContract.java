/*
 * The trip page's contract: its route model asks for the route from one POI to another through the
 * passed points, and answers the route callback.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.component.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface TripContract {

    interface RouteModel {
        void requestRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> passedPoints,
                          RouteRequester.Callback listener);
    }
}
