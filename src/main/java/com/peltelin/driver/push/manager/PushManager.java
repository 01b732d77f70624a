/*
 * Runs polling tasks on the main thread, each again and again at its interval, until cancelled.
 */
package com.peltelin.driver.push.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, Runnable> repeats = new HashMap<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Runs the task every interval ms, the first time one interval from now. */
    public synchronized void schedule(final Runnable task, final long interval) {
        cancel(task, interval);
        Runnable repeat = new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.postDelayed(this, interval);
            }
        };
        repeats.put(task, repeat);
        handler.postDelayed(repeat, interval);
    }

    public synchronized void cancel(Runnable task, long interval) {
        Runnable repeat = repeats.remove(task);
        if (repeat != null) {
            handler.removeCallbacks(repeat);
        }
    }
}
