/*
 * Stand-in for the maker's tools SDK class com.didi.sdk.tools.utils.TaskExecutor (not in the repo):
 * runs the given tasks in order on one background thread.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "TaskExecutor");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
