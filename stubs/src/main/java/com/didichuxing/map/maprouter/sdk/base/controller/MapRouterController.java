/*
 * Stand-in for the maker's map-router controller (com.didichuxing.map.maprouter), a navigation host
 * that is not in the repo: the part of the router's presenter that places a page's own views over
 * the map and hears when a page covers the map.
 */
package com.didichuxing.map.maprouter.sdk.base.controller;

import android.view.View;

public interface MapRouterController {

    void setTopView(View view);

    void setBottomView(View view);

    void onViewCreated();

    void onViewDestroyed();
}
