/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a line's
 * options. The map draws nothing, so only the points and the colours (colours, then the point
 * indexes where each starts) are kept; the look is ignored.
 */
package com.didi.map.outer.model;

import java.util.List;

public class PolylineOptions {
    private List<LatLng> points;
    private int[][] colorArrays;

    public static void setColorTexture(String name) {
    }

    public static void setArrowTexture(String name) {
    }

    public void points(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void colors(int[] colors, int[] indexes) {
        colorArrays = new int[][]{colors, indexes};
    }

    public int[][] getColorArrays() {
        return colorArrays;
    }

    public void width(float width) {
    }

    public void eraseType(int type) {
    }

    public void texture(String name, String nightName, int type) {
    }

    public void clickable(boolean clickable) {
    }

    public void zIndex(float zIndex) {
    }

    public void arrow(boolean arrow) {
    }

    public void road(boolean road) {
    }
}
