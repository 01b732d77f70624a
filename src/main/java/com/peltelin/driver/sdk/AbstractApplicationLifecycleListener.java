/*
 * Supplies empty implementations of every AppLifecycleCallbacks method, so a subclass overrides
 * only the lifecycle events it needs, such as onCreate or onTrimMemory.
 */
package com.peltelin.driver.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Abstract though it has no abstract methods, so it is only usable through a subclass.
 */
public abstract class AbstractApplicationLifecycleListener implements AppLifecycleCallbacks {
    @Override
    public void onAttachBaseContext(AppInfoProvider app, Context base) {
        // Do nothing
    }

    @Override
    public void onCreate(AppInfoProvider app) {
        // Do nothing
    }

    @Override
    public void onTrimMemory(AppInfoProvider app, int level) {
        // Do nothing
    }

    @Override
    public void onLowMemory(AppInfoProvider app) {
        // Do nothing
    }

    @Override
    public void onTerminate(AppInfoProvider app) {
        // Do nothing
    }

    @Override
    public void onConfigurationChanged(AppInfoProvider app, Configuration newConfig) {
        // Do nothing
    }

    @Override
    public void onProcessExit(AppInfoProvider app) {
        // Do nothing
    }
}
