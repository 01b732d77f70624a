/*
 * Stand-in for DriverRouteParamReq of the maker's navigation engine, which is not in the repo: only
 * the source type the app starts the navigation SDK with, and a waypoint of a route request.
 */
package com.didi.navi.outer.json;

public final class DriverRouteParamReq {

    private DriverRouteParamReq() {
    }

    public enum DriverSourceType {
        SouceTypeKeQi
    }

    public static class RouteParam {
        public final com.didi.map.outer.model.LatLng point;

        public RouteParam(com.didi.map.outer.model.LatLng point) {
            this.point = point;
        }
    }
}
