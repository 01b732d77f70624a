/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that is not in the repo.
 * A refresh callback: the router calls it back when it may take a new route.
 */
package com.didichuxing.map.maprouter.sdk.base;

public interface chengjimqhggn {
    void chengjimxylmexph();
}
