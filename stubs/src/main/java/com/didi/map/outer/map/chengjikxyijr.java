/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the map behind a MapView. It draws nothing; it keeps its markers, padding, camera
 * target and settings (kept by MapController, its plain name).
 */
package com.didi.map.outer.map;

import android.view.View;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.chengjibceoee;
import com.didi.map.outer.model.chengjimogdoukel;

import java.util.ArrayList;
import java.util.List;

public class chengjikxyijr extends MapController {
    private final View view;
    public final List<chengjimogdoukel> markers = new ArrayList<>();
    public final int[] padding = new int[4];
    public boolean myLocationShown;
    public boolean trafficShown;

    chengjikxyijr(View view) {
        this.view = view;
    }

    public View a() {
        return view;
    }

    public void chengjihvjsy(boolean shown) {
        myLocationShown = shown;
    }

    public void chengjiqvlvxunu(boolean shown) {
        trafficShown = shown;
    }

    public void chengjimxylmexph(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public chengjieiyxwliu chengjikllwbyz() {
        return uiSettings;
    }

    public chengjimogdoukel chengjimxylmexph(chengjibceoee options) {
        chengjimogdoukel marker = new chengjimogdoukel(options);
        markers.add(marker);
        return marker;
    }

    public void chengjizcocqdp(chengjizcocqdp camera) {
        cameraTarget = camera.target;
    }
}
