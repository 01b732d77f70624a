/*
 * Stand-in for the maker's navigation engine (com.didi.navi), not in the repo: one of several
 * routes offered to choose from.
 */
package com.didi.navi.outer.navigation;

public class RouteInfo {
}
