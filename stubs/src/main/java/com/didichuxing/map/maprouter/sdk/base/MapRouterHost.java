/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that
 * is not in the repo: the page a map-router presenter is attached to.
 */
package com.didichuxing.map.maprouter.sdk.base;

public interface MapRouterHost {
}
