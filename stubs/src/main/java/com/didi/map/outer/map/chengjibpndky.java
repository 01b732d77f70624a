/*
 * Stand-in for the maker's map renderer (com.didi.map.outer), which is not in the repo: a map view's options.
 */
package com.didi.map.outer.map;

public class chengjibpndky {
    public boolean zoomControls = true;

    public void chengjiuwrfsse(boolean zoomControls) {
        this.zoomControls = zoomControls;
    }
}
