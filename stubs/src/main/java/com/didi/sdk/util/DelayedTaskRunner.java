/*
 * Stand-in for the maker's main-thread task helper (com.didi.sdk.util.DelayedTaskRunner): runs the
 * given tasks on the main looper, at once or after a delay. Only what the app calls.
 */
package com.didi.sdk.util;

import android.os.Handler;
import android.os.Looper;

public final class DelayedTaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayedTaskRunner() {
    }

    /** Queues the task on the main thread. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Queues the task on the main thread, behind what is already queued. */
    public static void postDelayed(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task on the main thread after delayMillis. */
    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
