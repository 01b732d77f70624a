/*
 * Stand-in for executor.TaskRunner of the maker's tools library (com.didi.sdk.tools.utils), which is
 * not in the repo: runs each task on one background thread, in the order given.
 */
package com.didi.sdk.tools.utils.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "tools-executor");
        t.setDaemon(true);
        return t;
    });

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
