/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: the map's gesture and control settings.
 */
package com.didi.map.outer.map;

public class chengjieiyxwliu {
    public boolean compass = true;
    public boolean scaleControls = true;
    public boolean zoomControls = true;
    public boolean rotate = true;

    public void setZoomControlsEnabled(boolean on) {
        zoomControls = on;
    }

    public void setScaleViewEnabled(boolean on) {
        scaleControls = on;
    }

    public void chengjirhnagtmcv(boolean on) {
        compass = on;
    }

    public void chengjimxylmexph(boolean on) {
        scaleControls = on;
    }

    public void chengjimqhggn(boolean on) {
        zoomControls = on;
    }

    public void chengjifamjy(boolean on) {
        rotate = on;
    }
}
