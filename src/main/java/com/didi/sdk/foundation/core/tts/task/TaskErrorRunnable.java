/*
 * Tells listener2, if one is set, that the task failed, using the task's hashCode as its
 * identifier.
 */
package com.didi.sdk.foundation.core.tts.task;

class TaskErrorRunnable implements Runnable {

    final CommonPlayTask task;

    TaskErrorRunnable(CommonPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener2 != null) {
            task.listener2.onError(task.hashCode());
        }
    }
}
