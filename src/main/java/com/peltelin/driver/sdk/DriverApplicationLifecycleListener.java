/*
 * The listener LifecycleDispatcher creates by name: it passes each Application lifecycle call on to
 * every AppLifecycleCallbacks that ServiceRegistry lists, in the registry's order.
 */
package com.peltelin.driver.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.didichuxing.foundation.provider.ProviderLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the callback list, and every method forwards its arguments unchanged to
 * each entry.
 */
public class DriverApplicationLifecycleListener implements AppLifecycleCallbacks {

    /**
     * Filled once in the constructor and never changed afterwards, so the forwarding loops read it
     * without locking.
     */
    private final List<AppLifecycleCallbacks> callbacks = new ArrayList<>();

    public DriverApplicationLifecycleListener() {
        // Keeps the order in which ProviderLoader yields the implementations; if it yields none,
        // every forwarding method does nothing.
        for (AppLifecycleCallbacks callback : ProviderLoader.load(AppLifecycleCallbacks.class)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void onAttachBaseContext(AppInfoProvider appInfoProvider, Context context) {
        for (AppLifecycleCallbacks callback : callbacks) {
            // There is no try/catch, so a callback that throws ends the loop; later callbacks miss
            // this call, and the exception reaches the caller.
            callback.onAttachBaseContext(appInfoProvider, context);
        }
    }

    @Override
    public void onConfigurationChanged(AppInfoProvider appInfoProvider, Configuration configuration) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onConfigurationChanged(appInfoProvider, configuration);
        }
    }

    @Override
    public void onCreate(AppInfoProvider appInfoProvider) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onCreate(appInfoProvider);
        }
    }

    @Override
    public void onLowMemory(AppInfoProvider appInfoProvider) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onLowMemory(appInfoProvider);
        }
    }

    @Override
    public void onProcessExit(AppInfoProvider appInfoProvider) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onProcessExit(appInfoProvider);
        }
    }

    @Override
    public void onTerminate(AppInfoProvider appInfoProvider) {
        for (AppLifecycleCallbacks callback : callbacks) {
            callback.onTerminate(appInfoProvider);
        }
    }

    @Override
    public void onTrimMemory(AppInfoProvider appInfoProvider, int i) {
        for (AppLifecycleCallbacks callback : callbacks) {
            // i is the trim level that onTrimMemory received, handed to each callback as the same
            // int.
            callback.onTrimMemory(appInfoProvider, i);
        }
    }
}
