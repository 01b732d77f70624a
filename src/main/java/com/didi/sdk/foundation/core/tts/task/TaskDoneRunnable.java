/*
 * Tells listener2, if one is set, that the task completed, using the task's hashCode as its
 * identifier.
 */
package com.didi.sdk.foundation.core.tts.task;

class TaskDoneRunnable implements Runnable {

    final CommonPlayTask task;

    TaskDoneRunnable(CommonPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener2 != null) {
            task.listener2.onComplete(task.hashCode());
        }
    }

}
