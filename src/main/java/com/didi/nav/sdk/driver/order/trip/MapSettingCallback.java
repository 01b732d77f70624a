/*
 * Answers the map component's settings queries from MapSettingPreferences for the presenter's
 * context, and opens the quick-setting window on request.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.map.setting.sdk.MapQuickSettingWindowActivity;
import com.didi.map.setting.sdk.MapSettingPreferences;
import com.didi.nav.sdk.common.component.MapComponent;

class MapSettingCallback implements MapComponent.Callbacks.SettingCallback {

    final TripMapHelper helper;

    MapSettingCallback(TripMapHelper helper){
        this.helper = helper;
    }

    @Override
    public boolean isSettingEnabled() {
        // The preferences are looked up on each call, so the latest stored values are returned.
        return MapSettingPreferences.getInstance(helper.presenter.context).isQuickSettingEnabled();
    }

    @Override
    public boolean isSettingChecked() {
        return MapSettingPreferences.getInstance(helper.presenter.context).isQuickSettingChecked();
    }

    @Override
    public boolean isSettingVisible() {
        // The setting entry is always reported as hidden, whatever the preferences hold.
        return false;
    }

    @Override
    public void openSettings() {
        MapQuickSettingWindowActivity.launch();
    }
}
