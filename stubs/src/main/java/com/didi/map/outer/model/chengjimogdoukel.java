/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a marker on the map.
 */
package com.didi.map.outer.model;

public class chengjimogdoukel {
    public LatLng position;
    public float alpha;
    public float rotation;
    public boolean removed;

    public chengjimogdoukel(chengjibceoee options) {
        position = options.position;
        alpha = options.alpha;
        rotation = options.rotation;
    }

    public void chengjizcocqdp(LatLng position) {
        this.position = position;
    }

    public void chengjicdajhdt(float alpha) {
        this.alpha = alpha;
    }

    public void chengjizcocqdp(float rotation) {
        this.rotation = rotation;
    }

    public void chengjirzsqrbevn() {
        removed = true;
    }
}
