/*
 * Stand-in for DriverRouteParamReq of the maker's navigation engine, which is not in the repo: only
 * the source type the app starts the navigation SDK with.
 */
package com.didi.navi.outer.json;

public final class DriverRouteParamReq {

    private DriverRouteParamReq() {
    }

    public enum DriverSourceType {
        SouceTypeKeQi
    }
}
