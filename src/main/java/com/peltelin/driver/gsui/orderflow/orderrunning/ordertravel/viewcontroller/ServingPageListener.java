package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.common.component.servingPage.presenter.ServingPagePresenter;

/**
 * Serving-page callback that sends each bundle to the station controller's handleBottomBarSlideFull.
 */
class ServingPageListener implements ServingPagePresenter.Listener {

    final StationCarPollViewController controller;

    ServingPageListener(StationCarPollViewController stationViewController) {
        this.controller = stationViewController;
    }

    @Override
    public void onCallback(Bundle bundle) {
        this.controller.handleBottomBarSlideFull(bundle);
    }
}
