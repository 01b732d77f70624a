package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.os.Bundle;

import com.peltelin.driver.gsui.orderflow.common.component.bottombar.chengjimxylmexph.BundleCallback;

/**
 * Internal adapter class that implements the callback for bottom bar slide events.
 */
class BottomBarSlideAdapter implements BundleCallback {

    final BaseViewController owner;

    BottomBarSlideAdapter(BaseViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onCallback(Bundle bundle) {
        owner.handleBottomBarSlideFull(bundle);
    }
}
