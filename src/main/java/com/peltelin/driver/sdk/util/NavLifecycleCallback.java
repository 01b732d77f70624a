/*
 * Activity lifecycle callback that NavBackManager.init registers: each time a screen comes to the
 * front it is reported to the manager, which adds or removes the back bar there.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class NavLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    final NavBackManager manager;

    NavLifecycleCallback(NavBackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.onActivityShown(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
