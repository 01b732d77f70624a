/*
 * Runs deferred loading tasks: each task given to addLoader is posted to the main thread and runs
 * on a later turn of its looper, so the caller is not held up.
 */
package com.peltelin.driver.sdk.lifecycle;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟加载任务：addLoader 的任务在主线程空闲时执行，不阻塞调用方
 */
public final class ActivityLifecycleMonitor {

    private static final ActivityLifecycleMonitor INSTANCE = new ActivityLifecycleMonitor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ActivityLifecycleMonitor() {
    }

    public static ActivityLifecycleMonitor getInstance() {
        return INSTANCE;
    }

    public void addLoader(Runnable loader) {
        handler.post(loader);
    }
}
