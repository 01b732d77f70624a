/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a map view that draws nothing. Its map is handed to the ready callback on the
 * main looper, as the renderer does once loaded.
 */
package com.didi.map.outer.map;

import android.content.Context;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final chengjikxyijr map;
    private boolean destroyed;

    public MapView(Context context, chengjibpndky options) {
        super(context);
        map = new chengjikxyijr(this);
    }

    public void chengjimxylmexph(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    callback.onMapReady(map);
                }
            }
        });
    }

    /** The plain name of chengjimxylmexph(OnMapReadyCallback). */
    public void getMapAsync(OnMapReadyCallback callback) {
        chengjimxylmexph(callback);
    }

    public void moveCamera(CameraUpdate camera) {
        map.cameraTarget = camera.target;
    }

    public chengjikxyijr getMap() {
        return map;
    }

    public void chengjimxylmexph() {
    }

    public void chengjiuwrfsse() {
    }

    public void chengjicdajhdt() {
    }

    public void chengjizcocqdp() {
    }

    public void chengjikxyijr() {
        destroyed = true;
    }
}
