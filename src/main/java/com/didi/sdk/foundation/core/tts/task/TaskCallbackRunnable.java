/*
 * Reports the task's end to its callback, if one is set, using the task's hashCode as the request
 * identifier.
 */
package com.didi.sdk.foundation.core.tts.task;

class TaskCallbackRunnable implements Runnable {

    final CommonPlayTask task;

    TaskCallbackRunnable(CommonPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.hashCode());
        }
    }
}
