/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: a route request
 * from one POI to another through the passed points, and its answer.
 */
package com.didi.nav.sdk.common.component;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

public interface RouteRequester {

    void requestRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> passedPoints, Callback callback);

    interface Callback {
        void onSuccess(NaviRoute route);

        void onRetryFail();

        void onFail(String message);
    }
}
