/*
 * Runs the delegate's startup steps in a fixed order: it registers the network listener,
 * initializes utilities, and initializes the safety guard only when ChangePhoneHelper reports that
 * no phone is bound.
 */
package com.peltelin.driver.gsui.base;

import android.app.Application;

import com.peltelin.driver.util.ChangePhoneHelper;

class AppInitRunnable implements Runnable {
    final DriverApplicationDelegate delegate;
    final Application application;

    AppInitRunnable(DriverApplicationDelegate driverApplicationDelegate, Application application) {
        this.delegate = driverApplicationDelegate;
        this.application = application;
    }

    @Override
    public void run() {
        this.delegate.registerNetworkListener(this.application);
        this.delegate.initUtil();
        if (!ChangePhoneHelper.isPhoneBound()) {
            this.delegate.initSafetyGuard(this.application);
        }
    }
}
