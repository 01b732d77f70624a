/*
 * Runs start-up work off the main thread, one task at a time in the order given, so that opening
 * stores and similar slow steps do not hold up the screen that asked for them.
 */
package com.peltelin.driver.sdk.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TaskScheduler");
        thread.setDaemon(true);
        return thread;
    });

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
