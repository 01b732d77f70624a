/*
 * Tracks whether the app is in the foreground by counting activities between onActivityStarted and
 * onActivityStopped, once init has registered the callbacks on the Application. The callbacks
 * write the shared count, a started-at-least-once flag and the simple name of the last started
 * activity, which getAppState and getCurrentActivityName read. Every start and every stop pushes
 * the current state and name to all registered StateListeners.
 */
package com.peltelin.driver.ntrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App 前后台状态监听
 */
public class AppStateMonitor {

    private final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();
    /**
     * Stays false until the first start, which keeps getAppState at UNKNOWN rather than BACKGROUND
     * before any activity has run.
     */
    private volatile boolean hasStartedActivity = false;
    private volatile int startedActivityCount = 0;
    private volatile String currentActivityName;
    private CopyOnWriteArrayList<StateListener> stateListeners;

    private AppStateMonitor() {
        stateListeners = new CopyOnWriteArrayList<>();
    }

    /**
     * The holder class is initialized only on first use, so the single instance is created lazily
     * without explicit locking.
     */
    public static AppStateMonitor getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static AppStateMonitor instance = new AppStateMonitor();
    }

    /**
     * Nothing is tracked until this runs; if the application context is not an Application,
     * registration is skipped silently and the state remains UNKNOWN.
     */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public AppState getAppState() {
        if (hasStartedActivity) {
            return startedActivityCount > 0 ? AppState.FOREGROUND : AppState.BACKGROUND;
        } else {
            return AppState.UNKNOWN;
        }
    }

    public String getCurrentActivityName(){
        return currentActivityName;
    }

    public void addStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    public void removeStateListener(StateListener listener) {
        if (listener != null) {
            stateListeners.remove(listener);
        }
    }

    /**
     * Listeners are called on every start and stop, not only on changes, so moving from one
     * activity to another reports FOREGROUND more than once.
     */
    private void notifyStateChanged(AppState newState,String currentActivityName) {
        // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
        // from inside its own callback.
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(newState,currentActivityName);
        }
    }

    public enum AppState {
        FOREGROUND,
        BACKGROUND,
        UNKNOWN
    }

    public interface StateListener {
        void onStateChanged(AppState state,String currentActivityName);
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivityCount++;
            currentActivityName = activity.getClass().getSimpleName();
            hasStartedActivity = true;
            notifyStateChanged(getAppState(),getCurrentActivityName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped so a stop without a matching start cannot drive the count negative. Example:
            // A starts (1, FOREGROUND), B starts (2), A stops (1, still FOREGROUND), B stops (0,
            // BACKGROUND).
            startedActivityCount = startedActivityCount > 0 ? --startedActivityCount : 0;
            // Cleared only when the stopped activity is the one last started, so stopping A after
            // B has started keeps the name B.
            if(TextUtils.equals(activity.getClass().getSimpleName(),currentActivityName)){
                currentActivityName = null;
            }
            notifyStateChanged(getAppState(),getCurrentActivityName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
