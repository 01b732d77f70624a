/*
 * The trip page's route: it asks its route model (a RouteRequestDelegate) for the route and is
 * ready once one came, which starts the auto-zoom loop. A tab click or a tab shown frames the best
 * view on the next main-thread turn (BestViewRunnable); closing stops the loop.
 */
package com.didi.nav.sdk.driver.order.trip;

import android.os.Handler;
import android.os.Looper;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.component.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;

class TripRouteController implements RouteRequester.Callback {
    final BaseOrderBusinessPresenter presenter;
    private final TripContract.RouteModel routeModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NaviRoute route;
    int selectedTab;

    TripRouteController(BaseOrderBusinessPresenter presenter, TripContract.RouteModel routeModel) {
        this.presenter = presenter;
        this.routeModel = routeModel;
    }

    void requestRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> passedPoints) {
        routeModel.requestRoute(from, to, passedPoints, this);
    }

    boolean isRouteReady() {
        return route != null;
    }

    void onTabClick(int tab) {
        onTabSelected(tab);
    }

    void onTabSelected(int status) {
        selectedTab = status;
        handler.post(new BestViewRunnable(this));
    }

    void onCloseClick() {
        handler.removeCallbacksAndMessages(null);
        presenter.stopAutoZoom();
    }

    @Override
    public void onSuccess(NaviRoute route) {
        this.route = route;
        presenter.startAutoZoom();
    }

    @Override
    public void onRetryFail() {
    }

    @Override
    public void onFail(String message) {
        route = null;
    }
}
