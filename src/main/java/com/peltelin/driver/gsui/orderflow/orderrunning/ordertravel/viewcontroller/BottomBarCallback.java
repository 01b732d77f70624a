package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.BundleCallback;

/**
 * Bottom-bar callback that sends each bundle to the station controller's handleBottomBarSlideFull, the same
 * path ServingPageListener uses.
 */
class BottomBarCallback implements BundleCallback {

    final StationCarPollViewController controller;

    BottomBarCallback(StationCarPollViewController stationViewController) {
        this.controller = stationViewController;
    }

    @Override
    public void onCallback(Bundle bundle) {
        this.controller.handleBottomBarSlideFull(bundle);
    }
}
