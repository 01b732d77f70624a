/*
 * Tracks whether any activity of the app is started and tells listeners when the app as a whole
 * moves to the foreground or background. register must be called with the Application. Its
 * ActivityCounter counts started activities and acts only on the 0-to-1 and 1-to-0 transitions.
 * Going foreground also resets the broadcast-order timer and hides the assistant window; going
 * background shows it again only while the driver is online. Listeners sit in a list guarded by its
 * own lock and are called outside that lock.
 */
package com.peltelin.driver.gsui.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peltelin.driver.assistantwindow.AssistantWindowManager;
import com.peltelin.driver.broadorder.BroadOrderManager;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundMonitor {

    private static final int DELAY_MS = 1000;

    public static AppForegroundMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        static final AppForegroundMonitor INSTANCE = new AppForegroundMonitor();
    }

    /**
     * Each call registers another counter, so registering twice would fire every transition twice.
     */
    public void register(Application app) {
        app.registerActivityLifecycleCallbacks(new ActivityCounter());
    }

    public interface StateListener {

        int STATE_FOREGROUND = 1;
        int STATE_BACKGROUND = 2;

        void onStateChanged(int state);
    }

    private class ActivityCounter extends EmptyLifecycleCallbacks {

        private int startedCount = 0;

        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            // The post-increment compares the old count, so only the first started activity (0
            // becomes 1) is the foreground edge. Moving between activities keeps the count above
            // zero, because the new one starts before the old one stops.
            if (startedCount++ == 0) {
                dispatchState(StateListener.STATE_FOREGROUND);
                BroadOrderManager.getInstance().resetTimer();
                AssistantWindowManager.getInstance().hideWindow();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            // An old count of 1 means the last started activity stopped; for example, pressing
            // Home with one screen open takes the count from 1 to 0.
            if (startedCount-- == 1) {
                if(OnlineStatusManager.getInstance().isOnline()){
                    AssistantWindowManager.getInstance().refreshWindow();
                }
                dispatchState(StateListener.STATE_BACKGROUND);
            }
        }
    }

    private List<StateListener> listeners = new ArrayList<>();

    public void addListener(StateListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Copies the listeners into an array under the lock and calls them afterwards, so a listener
     * can add or remove listeners during dispatch; an empty list dispatches nothing.
     */
    private void dispatchState(int state) {
        StateListener[] snapshot = null;
        synchronized (listeners) {
            if (listeners.size() > 0) {
                snapshot = new StateListener[listeners.size()];
                snapshot = listeners.toArray(snapshot);
            }
        }
        if (snapshot != null) {
            for (StateListener listener : snapshot) {
                listener.onStateChanged(state);
            }
        }
    }

    private static class EmptyLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityDestroyed(Activity activity) {}
    }

}
