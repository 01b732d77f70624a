/*
 * Listens for navigation state changes and clears the presenter's autoZoomActive flag whenever
 * navigation turns off. Turning navigation on changes nothing.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.component.MapComponent;

class NaviStateCallback implements MapComponent.Callbacks.NaviStateListener {
    final  TripMapHelper helper;

    NaviStateCallback(TripMapHelper h){
        helper = h;
    }

    @Override
    public void onNaviStateChanged(boolean state) {
        if (!state) {
            helper.presenter.autoZoomActive = false;
        }
    }
}
