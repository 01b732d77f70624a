/*
 * Stand-in for the maker's map SDK (com.didi.map.outer.map), not in the repo: the map of a
 * navigation page, a renderer that draws nothing on the JVM.
 */
package com.didi.map.outer.map;

public class NaviMap {
}
