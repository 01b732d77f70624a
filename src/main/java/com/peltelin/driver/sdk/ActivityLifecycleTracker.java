/*
 * Keeps the shared activities map of created, not yet destroyed activities, and counts started
 * activities to hide the assistant window while any is started and show it when none are.
 */
package com.peltelin.driver.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peltelin.driver.assistantwindow.AssistantWindowManager;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    final DriverLoginApplicationLifecycleListener listener;
    /**
     * Activities started but not yet stopped.
     */
    private int startedCount;

    ActivityLifecycleTracker(DriverLoginApplicationLifecycleListener listener) {
        this.listener = listener;
        this.startedCount = 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only the key matters; the value is always null here.
        DriverLoginApplicationLifecycleListener.activities.put(activity, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        DriverLoginApplicationLifecycleListener.activities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // first started activity: app came to the foreground
        if (this.startedCount++ == 0) {
            AssistantWindowManager.getInstance().hideWindow();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // last started activity stopped: app went to the background
        if (1 == this.startedCount--) {
            AssistantWindowManager.getInstance().refreshWindow();
        }
    }
}
