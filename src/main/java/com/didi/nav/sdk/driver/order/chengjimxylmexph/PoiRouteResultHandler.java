/*
 * Adapts a navigation route search to a RouteRequester.Callback. When the search finishes, the
 * first returned route goes to onSuccess, and any other outcome goes to onFail with the route id.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.nav.sdk.common.component.RouteRequester;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationManager;

import java.util.ArrayList;

/**
 * 线路回调
 */
class PoiRouteResultHandler implements NavigationManager.SearchRouteCallback{
    //绘制线路结果回调
    final RouteRequester.Callback callback;

    final DrawLineRouteCalc owner;

    PoiRouteResultHandler(DrawLineRouteCalc owner,RouteRequester.Callback routeCallback){
        this.owner = owner;
        callback = routeCallback;
    }
    @Override
    public void onSearchRetry() {

    }

    @Override
    public void onSearchStart() {

    }

    @Override
    public void onSearchFinish(ArrayList<NaviRoute> routes, String routeId) {
        // A null list, an empty list or a null first entry all count as failure, and any routes
        // after index 0 are dropped.
        if(routes != null && routes.size() > 0 && routes.get(0) != null) {
            NaviRoute route = routes.get(0);
            callback.onSuccess(route);
        } else {
            callback.onFail(routeId);
        }
    }
}
