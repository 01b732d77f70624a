/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo.
 */
package com.didi.map.outer.map;

public interface OnMapReadyCallback {
    void onMapReady(chengjikxyijr map);
}
