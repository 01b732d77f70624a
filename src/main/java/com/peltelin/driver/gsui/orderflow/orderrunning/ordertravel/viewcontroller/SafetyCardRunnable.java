package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.app.Activity;

import com.peltelin.driver.gsui.orderflow.common.component.safetycard.GuardIconAttachHelper;

/**
 * Attaches the guard icon on the main thread, choosing between the loader's default position and
 * the saved x position.
 */
class SafetyCardRunnable implements Runnable {
    final FullRecordLocationLoader loader;

    final int latestY;

    final int latestX;

    SafetyCardRunnable(FullRecordLocationLoader locationLoader, int latestY, int latestX) {
        this.loader = locationLoader;
        this.latestY = latestY;
        this.latestX = latestX;
    }

    @Override
    public void run() {
        int halfWidth = this.loader.defaultY;
        int gravity = -1;
        // With thresholdY 300, a saved Y of 500 and a saved X of 80, the position becomes (80,
        // 300) with gravity -2. A saved Y at or below 300, including a missing -1, keeps defaultY
        // and gravity -1.
        if (this.latestY > this.loader.thresholdY) {
            halfWidth = this.latestX;
            gravity = -2;
        }
        // The y passed is always thresholdY, never latestY. The cast requires the controller's
        // context to be an Activity.
        GuardIconAttachHelper.getInstance().attachGuardIcon(
                (Activity) this.loader.fragment.context,
                new GuardIconAttachHelper.LocationProvider.Builder()
                        .setOffset(halfWidth, this.loader.thresholdY, gravity)
                        .setDefaultActiveRegion()
                        .build()
        );
    }
}
