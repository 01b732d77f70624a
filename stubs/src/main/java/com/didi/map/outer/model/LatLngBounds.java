/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the
 * smallest box holding the points included; a builder given no point builds none.
 */
package com.didi.map.outer.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + northeast.longitude) / 2);
    }

    public static class Builder {
        private LatLng southwest;
        private LatLng northeast;

        public Builder include(LatLng point) {
            if (southwest == null) {
                southwest = point;
                northeast = point;
            } else {
                southwest = new LatLng(Math.min(southwest.latitude, point.latitude), Math.min(southwest.longitude, point.longitude));
                northeast = new LatLng(Math.max(northeast.latitude, point.latitude), Math.max(northeast.longitude, point.longitude));
            }
            return this;
        }

        public LatLngBounds build() {
            return southwest == null ? null : new LatLngBounds(southwest, northeast);
        }
    }
}
