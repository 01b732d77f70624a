/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the map's
 * gestures under their other name (OnMapGestureListener).
 */
package com.didi.map.outer.model;

public interface MapGestureListener extends OnMapGestureListener {
}
