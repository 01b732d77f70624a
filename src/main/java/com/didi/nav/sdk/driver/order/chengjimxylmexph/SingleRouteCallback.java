/*
 * Applies one computed route to a BaseWaitBusinessPresenter. On success it records the route's biz
 * type and points, draws a route polyline the first time or refreshes the existing overlay later,
 * traces the result and hands the route to setRoute. On failure it clears the points and traces
 * the failure.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.map.outer.model.PolylineOptions;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.utils.TraceUtils;
import com.didi.navi.outer.navigation.NaviRoute;

/**
 * 单个线路计算结果回调
 */
class SingleRouteCallback implements RouteSearch.Callback {

    final BaseWaitBusinessPresenter presenter;

    SingleRouteCallback(BaseWaitBusinessPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NaviRoute route) {
        NavLog.log("BaseWaitBusinessPresenter ",
                "GetSingleRouteCallback, onSuccess, route:" + route);
        // A null route returns before anything is stored or traced.
        if (route == null) {
            return;
        }
        presenter.bizType = route.getBizType();
        presenter.routePoints = route.getRoutePoints();
        // When the points are absent, bizType has already been updated, but no drawing, trace or
        // setRoute happens.
        if(presenter.routePoints == null){
            return;
        }
        if (presenter.routePoints.size() > 0 &&  presenter.map != null) {
            if (presenter.routeOverlay == null) {
                // For 5 points startIndex is 4. For 1 point it is 0, and index 0 is then also the
                // last point, so both branches select the final point.
                int startIndex = presenter.routePoints.size() - 1;
                presenter.setStartPoint(startIndex > 0 ?
                        presenter.routePoints.get(startIndex) :
                        presenter.routePoints.get(0));
                presenter.setEndPoint(startIndex > 0 ?
                        presenter.routePoints.get(startIndex) :
                        presenter.routePoints.get(0), route.getDestination());

                // These static calls set the texture files used by polyline options before this
                // one is built.
                PolylineOptions.setColorTexture("color_texture_didi.png");
                PolylineOptions.setArrowTexture("color_arrow_texture_didi.png");
                PolylineOptions p;
                p = new PolylineOptions();
                p.points(presenter.routePoints);
                p.width(10.0f);
                // The route's traffic colors and their indexes color the line segments.
                p.colors(route.getTrafficColors(), route.getTrafficIndexes());
                p.eraseType(0);
                p.texture(BaseWaitBusinessPresenter.TEXTURE_NAMES[0], "", 1);
                p.clickable(false);
                p.zIndex(10.0f);
                p.arrow(true);
                p.road(true);
                presenter.addRouteLine(p);
                // Keeping the overlay makes later successes take the update branch instead of
                // adding another polyline.
                presenter.routeOverlay = presenter.map.addPolyline(p);
            } else {
                PolylineOptions options = presenter.routeOverlay.getOptions();
                if (options != null) {
                    int[][] blockColorSeq = options.getColorArrays();
                    // With fewer than two stored color arrays the overlay is left unchanged. The
                    // second array is passed before the first.
                    if (blockColorSeq != null && blockColorSeq.length >= 2) {
                        presenter.routeOverlay.setPointsAndColors(presenter.routePoints,
                                blockColorSeq[1], blockColorSeq[0]);
                    }
                }
            }
            // This runs for both the new-line and update branches, but only when points exist and
            // a map is bound.
            presenter.clearRoute();
        }
        TraceUtils.traceRouteSuccess(presenter.pageName, route.getBizType());
        presenter.setRoute(route);
    }

    @Override
    public void onRetryFail() {
        // Retry failures are only logged, and routePoints keeps its previous value.
        NavLog.log("BaseWaitBusinessPresenter ",
                "GetSingleRouteCallback, onRetryFail");
    }

    @Override
    public void onFail(String s) {
        NavLog.log("BaseWaitBusinessPresenter ",
                "GetSingleRouteCallback, onFail:" + s);
        // Clearing the points means a failed request leaves no earlier route points in the
        // presenter.
        presenter.routePoints = null;
        TraceUtils.traceRouteFail(presenter.pageName);
    }
}
