/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a marker's options.
 */
package com.didi.map.outer.model;

public class chengjibceoee {
    public LatLng position;
    public chengjizcocqdp icon;
    public float rotation;
    public float anchorU;
    public float anchorV;
    public boolean flat;
    public int alpha;

    public chengjibceoee(LatLng position) {
        this.position = position;
    }

    public chengjibceoee chengjimxylmexph(chengjizcocqdp icon) {
        this.icon = icon;
        return this;
    }

    public chengjibceoee chengjimxylmexph(float rotation) {
        this.rotation = rotation;
        return this;
    }

    public chengjibceoee chengjimxylmexph(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public chengjibceoee chengjirescukmte(boolean flat) {
        this.flat = flat;
        return this;
    }

    public chengjibceoee chengjikxyijr(int alpha) {
        this.alpha = alpha;
        return this;
    }
}
