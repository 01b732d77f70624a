/*
 * Runs work on the main thread through one shared main-looper Handler, so a runnable posted here
 * can be removed again by the same reference.
 */
package com.peltelin.driver.util;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HandlerUtils() {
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
}
