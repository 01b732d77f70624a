/*
 * Stand-in for ThreadUtils of the maker's tools library (com.didi.sdk.tools.utils), which is not in
 * the repo: the main-thread and background helpers that the app's callers use, on a main-looper
 * Handler and a small thread pool.
 */
package com.didi.sdk.tools.utils;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(daemon("tools-bg"));
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(daemon("tools-schedule"));

    private ThreadUtils() {
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /** Runs now when called on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    public static void doAsync(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    /** Runs the task once on a background thread after delayMillis. */
    public static ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
        return SCHEDULER.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** The main-thread handler. */
    public static final class Main {

        private Main() {
        }

        public static void post(Runnable task) {
            MAIN.post(task);
        }

        public static void postDelayed(Runnable task, long delayMillis) {
            MAIN.postDelayed(task, delayMillis);
        }
    }
}
