/*
 * Finishes map setup for a BaseWaitBusinessPresenter once the map is ready. It stores the
 * controller on the presenter, sets gestures and UI controls, creates a MapLocator, then calls
 * bindMap.
 */
package com.didi.nav.sdk.driver.order.chengjimxylmexph;

import com.didi.map.outer.map.MapController;
import com.didi.map.outer.map.OnMapReadyCallback;
import com.didi.map.outer.model.OnMapGestureListener;
import com.didi.nav.sdk.common.utils.MapLocator;
import com.didi.nav.sdk.driver.utils.DriverMapUtils;

/**
 * map 回调
 */
class MapReadyCallback implements OnMapReadyCallback {

    final  BaseWaitBusinessPresenter presenter;

    MapReadyCallback(BaseWaitBusinessPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onMapReady(MapController map) {
        // Without an attached view and map view, the ready map is ignored and presenter.map keeps
        // its previous value.
        if (presenter.view != null && presenter.view.getMapView() != null) {
            presenter.map = map;
            map.initialize();
            // presenter.mapTapListener must also implement OnMapGestureListener, or this cast
            // throws.
            map.setOnMapGestureListener((OnMapGestureListener) presenter.mapTapListener);
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setScaleViewEnabled(false);
            presenter.locator = new MapLocator(presenter.mapContext, map);
            DriverMapUtils.init(presenter.context);
            // This runs last so bindMap sees the map, locator and UI settings already in place.
            presenter.bindMap(map);
        }
    }
}
