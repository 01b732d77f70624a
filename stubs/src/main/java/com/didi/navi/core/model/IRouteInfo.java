/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: what a route tells about itself.
 */
package com.didi.navi.core.model;

public interface IRouteInfo {
    String getRouteId();

    int getDistance();
}
