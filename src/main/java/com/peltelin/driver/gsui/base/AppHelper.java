/*
 * Gives static access to the DriverApplication singleton, both as an Application and as a check of
 * whether it has finished initializing.
 */
package com.peltelin.driver.gsui.base;

import android.app.Application;
import android.content.Context;

import com.peltelin.driver.sdk.DriverApplication;

public final class AppHelper {
    public static Application getApplication() {
        return DriverApplication.getInstance();
    }

    public static Context getContext() {
        return DriverApplication.getContext();
    }

    public static boolean isReady() {
        return DriverApplication.getInstance().isInitialized();
    }

    private AppHelper() {
    }
}
