/*
 * Groups the contracts between a route presenter, its view and its route search: ResultCallback is
 * the view type, RouteRequester starts a search from coordinates or from POIs and reports through
 * a RouteSearch.Callback, and StateListener receives integer state and step changes.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.nav.sdk.driver.BaseView;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface RouteCalcContract {
    interface ResultCallback<T> extends BaseView<T> {
    }

    interface RouteRequester {
        void calcRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.RouteParam> routeParams, RouteSearch.Callback callback);
        void calcRoute(LatLng from, LatLng to, List<DriverRouteParamReq.RouteParam> routeParams, RouteSearch.Callback callback);
    }

    interface StateListener {
        void onStateChanged(int newState);

        void onStepChanged(int newStep);
    }
}
