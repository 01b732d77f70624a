/*
 * Adapts a RouteSearcher result into a RouteSearch.Callback: only the first route of a non-empty
 * list goes to onSuccess, while a null list, an empty list or a null first entry all go to onFail
 * with the error message. Start and cancel events are ignored.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RouteSearcher;

import java.util.ArrayList;

class RouteResultHandler implements RouteSearcher.SearchCallback {
    final DrawLineRouteCalc owner;
    final RouteSearch.Callback callback;

    RouteResultHandler(DrawLineRouteCalc owner, RouteSearch.Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onRouteResult(ArrayList<NaviRoute> routes, String errMsg) {
        if ((routes == null || routes.size() <= 0 || routes.get(0) == null)) {
            /*没有请求到路线时*/
            callback.onFail(errMsg);
        } else {
            NaviRoute tmp = routes.get(0);
            callback.onSuccess(tmp);
        }
    }

    @Override
    public void onSearchCancel() {

    }

    @Override
    public void onSearchStart() {

    }
}
