/*
 * Route requester that sends every search through the shared NavigationAdapter with the draw-line
 * scene; coordinate searches report through RouteResultHandler and POI searches through
 * PoiRouteResultHandler, each wrapping the caller's callback.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public class DrawLineRouteCalc implements RouteCalcContract.RouteRequester {

    private NavigationAdapter navigationAdapter;

    public DrawLineRouteCalc(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    @Override
    public void calcRoute(LatLng from, LatLng to, List<DriverRouteParamReq.RouteParam> routeParams, RouteSearch.Callback callback) {
        // Only the first returned route reaches the callback; a null or empty result goes to
        // onFail with the error message.
        navigationAdapter.searchRoute(from, to, routeParams, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE,
                new RouteResultHandler(this, callback));
    }

    @Override
    public void calcRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> routeParams, RouteSearch.Callback callback) {
        navigationAdapter.searchRoute(startPoi, endPoi, routeParams, NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE,
                new PoiRouteResultHandler(this,callback));
    }

}
