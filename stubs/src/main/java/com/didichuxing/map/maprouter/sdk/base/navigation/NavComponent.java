/*
 * Stand-in for the maker's map-router SDK (com.didichuxing.map.maprouter), a navigation host that
 * is not in the repo: the navigation component the router looks up in the service registry.
 */
package com.didichuxing.map.maprouter.sdk.base.navigation;

public interface NavComponent {
}
