/*
 * Stand-in for DriverRouteParamReq of the maker's navigation engine, which is not in the repo: only
 * the source type the app starts the navigation SDK with, a waypoint of a route request, a point a route passes, and
 * a stop of a route request with its POI.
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

    public static class WayPoint {
    }

    public static class WayPointParam {
        public com.didi.map.outer.model.LatLng point;
        public String poiId;
    }
}
