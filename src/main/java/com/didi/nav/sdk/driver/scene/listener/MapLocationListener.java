/*
 * Passes a location result on to the owning scene. On success it also centers the map camera on
 * the fix; a failure only informs the scene.
 */
package com.didi.nav.sdk.driver.scene.listener;

import com.didi.map.outer.model.LatLng;

/**
 * 定位回调：成功时把地图移到定位点
 */
class MapLocationListener implements com.didi.nav.sdk.driver.utils.LocationUtils.LocationCallback {

    final BaseDriverScene scene;
    final com.didi.map.outer.map.MapView map;

    MapLocationListener(BaseDriverScene scene, com.didi.map.outer.map.MapView map) {

        this.scene = scene;
        this.map = map;
    }

    @Override
    public void onLocationSuccess(LatLng latLng) {
        // The scene is notified first, even when there is no map to move.
        scene.onLocationReady();
        if (map != null) {
            com.didi.map.outer.map.CameraUpdate cameraUpdate = com.didi.map.outer.map.CameraUpdateFactory.newLatLng(latLng);
            map.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onLocationFailure() {
        scene.onLocationFailed();
    }
}
