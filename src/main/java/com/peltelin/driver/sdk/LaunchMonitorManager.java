/*
 * Background executor of the app's start-up work: tasks handed to execute run one after another
 * on a single worker thread.
 */
package com.peltelin.driver.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LaunchMonitorManager {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private LaunchMonitorManager() {
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public static final class Holder {
        private static final LaunchMonitorManager INSTANCE = new LaunchMonitorManager();

        public static LaunchMonitorManager getInstance() {
            return INSTANCE;
        }
    }
}
