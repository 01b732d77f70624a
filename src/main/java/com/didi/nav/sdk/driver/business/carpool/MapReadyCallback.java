/*
 * Hears that the carpool waiting page's map is set up, and frames the best view on it at once
 * (clearRoute), before the first auto-zoom comes.
 */
package com.didi.nav.sdk.driver.business.carpool;

import com.didi.map.outer.map.NaviMap;
import com.didi.nav.sdk.driver.utils.MapActionUtils;

class MapReadyCallback implements MapActionUtils.Callback {
    final CarpoolWaitBusinessPresenter presenter;
    final NaviMap map;

    MapReadyCallback(CarpoolWaitBusinessPresenter presenter, NaviMap map) {
        this.presenter = presenter;
        this.map = map;
    }

    @Override
    public void onMapSetup() {
        presenter.clearRoute();
    }
}
