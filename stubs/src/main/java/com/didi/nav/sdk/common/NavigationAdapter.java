/*
 * Stand-in for the maker's navigation SDK (com.didi.nav.sdk.common), not in the repo: the route search over the navigation engine. With no engine on the JVM, a search
 * answers a route through the points it is given (start, waypoints, end) and keeps it as the
 * current route; a search without points (a passenger sync) answers the current route, and fails
 * when there is none. Values at a point are metres along the current route.
 */
package com.didi.nav.sdk.common;

import android.content.Context;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.IRouteInfo;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationManager;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviRouteData;
import com.didi.navi.outer.navigation.RouteSearcher;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter {

    public interface SearchNavigationRouteScene {
        String CALC_TYPE_DRIVER_CHANGE_DESTINATION = "driver_change_destination";
        String CALC_TYPE_PASSENGER_CHANGE_DESTINATION = "passenger_change_destination";
        String CALC_TYPE_SYNC_PASSENGER = "sync_passenger";
        String CALC_TYPE_DRAW_LINE = "draw_line";
    }

    private NaviRoute currentRoute;
    private byte[] routeBytes;
    private int searches;

    public NavigationAdapter(Context context) {
    }

    /** The adapter of a page's map; the map draws nothing, so the options change nothing here. */
    public NavigationAdapter(Context context, com.didi.map.outer.map.NaviMap map,
            com.didi.nav.sdk.common.config.NavigationOptions.Params params) {
    }

    public void searchRoute(LatLng start, LatLng end, List<LatLng> waypoints, String scene,
            RouteSearcher.Callback callback) {
        callback.onRouteSearchStart();
        if (start != null && end != null) {
            List<LatLng> points = new ArrayList<>();
            points.add(start);
            if (waypoints != null) {
                points.addAll(waypoints);
            }
            points.add(end);
            currentRoute = new NaviRoute(scene + "-" + (++searches), points);
        }
        if (currentRoute == null) {
            callback.onRouteSearchFailure();
            return;
        }
        ArrayList<NaviRoute> routes = new ArrayList<>();
        routes.add(currentRoute);
        callback.onRouteSearchFinish(routes, scene);
    }

    public void searchPoiRoute(NaviPoi start, NaviPoi end, List<LatLng> waypoints, String scene,
            RouteSearcher.Callback callback) {
        searchRoute(start == null ? null : start.point, end == null ? null : end.point, waypoints, scene, callback);
    }

    /** The draw-line search: the same route through the waypoints' points. */
    public void searchRoute(LatLng start, LatLng end, List<DriverRouteParamReq.RouteParam> params, String scene,
            final RouteSearcher.SearchCallback callback) {
        callback.onSearchStart();
        searchRoute(start, end, points(params), scene, new RouteSearcher.Callback() {
            @Override
            public void onRouteSearchStart() {
            }

            @Override
            public void onRouteSearchFinish(ArrayList<NaviRoute> routes, String routeScene) {
                callback.onRouteResult(routes, routeScene);
            }

            @Override
            public void onRouteSearchFailure() {
                callback.onRouteResult(null, "no route");
            }
        });
    }

    public void searchRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.RouteParam> params, String scene,
            final NavigationManager.SearchRouteCallback callback) {
        callback.onSearchStart();
        searchPoiRoute(start, end, points(params), scene, new RouteSearcher.Callback() {
            @Override
            public void onRouteSearchStart() {
            }

            @Override
            public void onRouteSearchFinish(ArrayList<NaviRoute> routes, String routeScene) {
                callback.onSearchFinish(routes, routes.get(0).getRouteId());
            }

            @Override
            public void onRouteSearchFailure() {
                callback.onSearchFinish(null, "no route");
            }
        });
    }

    private static List<LatLng> points(List<DriverRouteParamReq.RouteParam> params) {
        List<LatLng> points = new ArrayList<>();
        if (params != null) {
            for (DriverRouteParamReq.RouteParam param : params) {
                points.add(param.point);
            }
        }
        return points;
    }

    public void updateRouteBytes(byte[] bytes) {
        routeBytes = bytes;
    }

    public void updateRouteData(NaviRouteData data) {
        if (data != null && data.points != null && data.points.size() > 1) {
            currentRoute = new NaviRoute("data-" + (++searches), data.points);
        }
    }

    public IRouteInfo getCurrentRouteInfo() {
        return currentRoute;
    }

    /** Metres from the route's start to point index. */
    public int queryValueAt(int index) {
        return currentRoute == null ? 0 : currentRoute.distance(0, index);
    }

    /** Metres from point index to the route's end. */
    public int queryValueFor(int index) {
        return currentRoute == null ? 0 : currentRoute.distance(index, currentRoute.getRoutePoints().size() - 1);
    }

    public List<LatLng> getCurrentRoutePoints() {
        return currentRoute == null ? null : currentRoute.getRoutePoints();
    }

    public void release() {
        currentRoute = null;
        routeBytes = null;
    }
}
