package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import com.peltelin.driver.gsui.orderflow.common.component.map.presenter.FlowMapPresenter;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.util.ActivityUtils;

/**
 * Mirrors the map's navigation state into the controller's ready flag and into the bottom bar's
 * navigating display.
 */
class MapStateListener implements FlowMapPresenter.MapStateListener {

    final BaseViewController controller;

    MapStateListener(BaseViewController baseViewController) {
        this.controller = baseViewController;
    }

    @Override
    public void onNaviStarted() {
        // The ready flag is set before the checks, so it follows navigation even when the activity
        // is gone or no bottom bar exists.
        this.controller.ready = true;
        // The cast requires the controller's context to be an OrderServingActivity; any other
        // context throws ClassCastException here.
        if (!ActivityUtils.isActivityDestroyed((OrderServingActivity) this.controller.context) && this.controller.bottomBarView != null) {
            this.controller.bottomBarView.setNaving(true);
        }
    }

    @Override
    public void onNaviStopped() {
        this.controller.ready = false;
        if (!ActivityUtils.isActivityDestroyed((OrderServingActivity) this.controller.context) && this.controller.bottomBarView != null) {
            this.controller.bottomBarView.setNaving(false);
        }
    }
}
