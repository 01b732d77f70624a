/*
 * Adapts a task for the executor: it calls executeTask with a null callback, so the returned
 * value becomes the Future's result.
 */
package com.didi.sdk.foundation.core.tts.queue;

import java.util.concurrent.Callable;

class TaskCallable implements Callable {
    final Task task;

    TaskCallable(Task task) {
        this.task = task;
    }

    @Override
    public Object call() throws Exception {
        return task.executeTask(null);
    }
}
