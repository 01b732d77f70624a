/*
 * Gives static access to the DriverApplication singleton, as an Application and as its context,
 * and tells whether it has finished initializing.
 */
package com.peltelin.driver.gsui.base;

import android.app.Application;
import android.content.Context;

import com.peltelin.driver.sdk.DriverApplication;

public final class AppHelper {
    public static Application getApplication() {
        return DriverApplication.getInstance();
    }

    public static Application getInstance() {
        return DriverApplication.getInstance();
    }

    public static Context getContext() {
        return DriverApplication.getContext();
    }

    public static Context getAppContext() {
        return DriverApplication.getAppContext();
    }

    public static boolean isReady() {
        return DriverApplication.getInstance().isInitialized();
    }

    private AppHelper() {
    }
}
