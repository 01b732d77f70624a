/*
 * Ends the splash screen when the countdown expires or an ad fails: it dismisses the splash ad,
 * starts the stored target Intent and finishes SplashActivity.
 */
package com.peltelin.driver.gsui;

import com.peltelin.driver.gsui.splash.SplashManager;

class SplashTimeoutRunnable implements Runnable {

    final SplashActivity activity;

    SplashTimeoutRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashManager.getInstance().release();
        activity.startActivity(activity.targetIntent);
        activity.finish();
    }
}
