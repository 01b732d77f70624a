/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the map
 * under its plain name (chengjikxyijr is the other spelling). It draws nothing; it keeps its
 * settings, gesture listener, lines and camera target.
 */
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapRouteLine;
import com.didi.map.outer.model.OnMapGestureListener;
import com.didi.map.outer.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapController {
    final chengjieiyxwliu uiSettings = new chengjieiyxwliu();
    public final List<MapRouteLine> lines = new ArrayList<>();
    public OnMapGestureListener gestureListener;
    public LatLng cameraTarget;

    public void initialize() {
    }

    public chengjieiyxwliu getUiSettings() {
        return uiSettings;
    }

    public void setOnMapGestureListener(OnMapGestureListener listener) {
        gestureListener = listener;
    }

    public void removeGestureListener(OnMapGestureListener listener) {
        if (gestureListener == listener) {
            gestureListener = null;
        }
    }

    public MapRouteLine addPolyline(PolylineOptions options) {
        MapRouteLine line = new MapRouteLine(options);
        lines.add(line);
        return line;
    }

    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }
}
