/*
 * Stand-in for ThreadPoolHelper of the maker's tools library (com.didi.sdk.tools.utils), which is
 * not in the repo: a shared pool that runs submitted tasks in the background.
 */
package com.didi.sdk.tools.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadPoolHelper {

    public static final ThreadPoolHelper instance = new ThreadPoolHelper();

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "thread-pool-helper");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolHelper() {
    }

    public Future<?> submit(Runnable task) {
        return pool.submit(task);
    }
}
