/*
 * The app's shared background executor: execute runs each task on one background thread, in the
 * order given, off the main thread. The start-up listener and the JS bridge hand their work to it.
 */
package com.peltelin.driver.sdk.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {

    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "driver-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
