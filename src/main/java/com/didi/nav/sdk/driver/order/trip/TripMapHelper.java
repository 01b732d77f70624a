/*
 * Joins a trip presenter to its map component: the component asks about the quick-setting entry
 * through MapSettingCallback and reports the navigation state through NaviStateCallback, which
 * ends the auto-zoom once navigation stops.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.nav.sdk.common.component.MapComponent;

class TripMapHelper {
    final BaseOrderBusinessPresenter presenter;

    TripMapHelper(BaseOrderBusinessPresenter presenter, MapComponent component) {
        this.presenter = presenter;
        component.settingCallback = new MapSettingCallback(this);
        component.naviStateListener = new NaviStateCallback(this);
    }
}
