/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo. The map
 * comes under its obfuscated spelling (chengjikxyijr), which is a MapController; a callback
 * written for the plain name gets it there.
 */
package com.didi.map.outer.map;

public interface OnMapReadyCallback {
    default void onMapReady(chengjikxyijr map) {
        onMapReady((MapController) map);
    }

    default void onMapReady(MapController map) {
    }
}
