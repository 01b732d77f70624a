/*
 * Application lifecycle hooks, each receiving the AppInfoProvider first; LifecycleDispatcher maps
 * these by method name and invokes them reflectively, so renaming one breaks dispatch under its
 * old name.
 */
package com.peltelin.driver.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface AppLifecycleCallbacks {
    void onAttachBaseContext(AppInfoProvider appInfoProvider, Context context);

    void onConfigurationChanged(AppInfoProvider appInfoProvider, Configuration configuration);

    void onCreate(AppInfoProvider appInfoProvider);

    void onLowMemory(AppInfoProvider appInfoProvider);

    void onProcessExit(AppInfoProvider appInfoProvider);

    void onTerminate(AppInfoProvider appInfoProvider);

    void onTrimMemory(AppInfoProvider appInfoProvider, int i);
}
