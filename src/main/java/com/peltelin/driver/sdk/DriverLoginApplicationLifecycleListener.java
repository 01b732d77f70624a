/*
 * Fourth AppLifecycleCallbacks of the registry: on create it registers ActivityLifecycleTracker on
 * the Application, which keeps the activities map below (created, not yet destroyed activities)
 * and hides the assistant window while an activity is started.
 */
package com.peltelin.driver.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class DriverLoginApplicationLifecycleListener extends AbstractApplicationLifecycleListener {

    static final Map<Activity, Object> activities = new HashMap<>();

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        appInfoProvider.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
