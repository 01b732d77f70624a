/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a line on
 * the map. It draws nothing; it keeps its options, points and colours.
 */
package com.didi.map.outer.model;

import java.util.List;

public class MapRouteLine {
    private final PolylineOptions options;
    public List<LatLng> points;
    public boolean removed;

    public MapRouteLine(PolylineOptions options) {
        this.options = options;
        points = options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void setPoints(List<LatLng> points) {
        this.points = points;
    }

    public void setPointsAndColors(List<LatLng> points, int[] indexes, int[] colors) {
        this.points = points;
        options.colors(colors, indexes);
    }

    public void remove() {
        removed = true;
    }
}
