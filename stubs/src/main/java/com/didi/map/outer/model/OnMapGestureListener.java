/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the map's
 * gestures.
 */
package com.didi.map.outer.model;

public interface OnMapGestureListener {
    boolean onScroll(float x, float y);

    boolean onLongPress(float x, float y);

    boolean onFling(float x, float y);

    boolean onUp(float x, float y);

    boolean onDown(float x, float y);

    boolean onSingleTap(float x, float y);

    boolean onDoubleTap(float x, float y);

    void onMapStable();
}
