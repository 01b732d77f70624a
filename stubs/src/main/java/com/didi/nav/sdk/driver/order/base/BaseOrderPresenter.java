/*
 * Stand-in for the maker's driver navigation SDK (com.didi.nav.sdk.driver), not in the repo: the
 * base of an order page's map presenter. onStart keeps the order and, the map being ready at once
 * (it draws nothing), calls onMapReady. startRouteSearch asks the page's route calculator for the
 * route from the start to the destination through the page's stops; the route's stops become the
 * page's markers and the camera is fitted again (clearRoute). zoomToBounds keeps the points the
 * camera frames.
 */
package com.didi.nav.sdk.driver.order.base;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.map.NaviMap;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteSearch;
import com.didi.nav.sdk.common.utils.LocationMarker;
import com.didi.nav.sdk.driver.order.chengjimxylmexph.RouteCalcContract;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.RoutePoint;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.map.maprouter.sdk.base.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderPresenter implements RouteCalcContract.StateListener {
    protected final Context context;
    protected final String pageName;
    protected final int pageType;
    protected LocationMarker locator;
    protected String bizType = "";
    protected int orderType;
    protected int productId;
    protected DIDILocation location;
    protected NavigationAdapter navigation;
    protected RouteCalcContract.RouteRequester routeCalc;
    protected int topHeight;
    protected int stepHeight;
    /** The points the camera frames now. */
    public final List<LatLng> cameraPoints = new ArrayList<>();
    private String orderId;

    protected BaseOrderPresenter(RouteCalcContract.ResultCallback view, String pageName, int pageType) {
        this.context = ((android.view.View) view).getContext();
        this.pageName = pageName;
        this.pageType = pageType;
        view.setPresenter(this);
    }

    public void onStart(OrderInfo info) {
        orderId = info.orderId;
        orderType = info.orderType;
        productId = info.productId;
        locator = new LocationMarker();
        onMapReady(new NaviMap());
    }

    public void onStop() {
        if (navigation != null) {
            navigation.release();
            navigation = null;
        }
        routeCalc = null;
        if (locator != null) {
            locator.destroy();
            locator = null;
        }
    }

    protected String getOrderId() {
        return orderId;
    }

    protected void startRouteSearch() {
        if (routeCalc == null) {
            return;
        }
        List<DriverRouteParamReq.RouteParam> params = new ArrayList<>();
        List<DriverRouteParamReq.WayPointParam> stops = getWayPointParams();
        if (stops != null) {
            for (DriverRouteParamReq.WayPointParam stop : stops) {
                params.add(new DriverRouteParamReq.RouteParam(stop.point));
            }
        }
        RouteSearch.Callback callback = new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route) {
                List<LatLng> points = route.getRoutePoints();
                List<RoutePoint> wayPoints = new ArrayList<>();
                for (int i = 1; i < points.size() - 1; i++) {
                    wayPoints.add(new RoutePoint(points.get(i)));
                }
                drawRouteMarkers(getStartPoint(), wayPoints);
                clearRoute();
            }

            @Override
            public void onRetryFail() {
            }

            @Override
            public void onFail(String message) {
            }
        };
        if (isPoiRoute()) {
            routeCalc.calcRoute(new NaviPoi(getStartPoint(), ""), getDestPoi(), params, callback);
        } else {
            routeCalc.calcRoute(getStartPoint(), getEndPoint(), params, callback);
        }
    }

    protected void zoomToBounds(List<LatLng> points) {
        cameraPoints.clear();
        for (LatLng point : points) {
            if (point != null) {
                cameraPoints.add(point);
            }
        }
    }

    protected LatLng toLatLng(com.didichuxing.map.maprouter.sdk.base.RoutePoint point) {
        if (point != null && point.location != null) {
            return new LatLng(point.location.latitude, point.location.longitude);
        }
        return null;
    }

    protected NaviPoi toNaviPoi(com.didichuxing.map.maprouter.sdk.base.RoutePoint point) {
        return point == null ? null : new NaviPoi(toLatLng(point), point.name);
    }

    public void onTopChanged(int top) {
        topHeight = top;
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onStepChanged(int newStep) {
        stepHeight = newStep;
    }

    protected boolean isPoiRoute() {
        return false;
    }

    protected abstract List<DriverRouteParamReq.WayPointParam> getWayPointParams();

    protected abstract void calculateRoute(LatLng endPoint);

    protected abstract void drawRouteMarkers(LatLng startPoint, List<RoutePoint> wayPoints);

    protected abstract void onMapOperation(boolean operationMap);

    protected abstract LatLng getStartPoint();

    protected abstract LatLng getEndPoint();

    protected abstract NaviPoi getDestPoi();

    protected abstract void onMapReady(NaviMap map);

    protected abstract void clearRoute();

    protected abstract RouteCalcContract.RouteRequester getRouteCalc();
}
