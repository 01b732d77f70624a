/*
 * Runs through CommonPlayTask.notifyResult and reports the task's hashCode to its listener, doing
 * nothing when no listener was given.
 */
package com.didi.sdk.foundation.core.tts.task;

class ResultNotifier implements Runnable {

    final CommonPlayTask task;

    ResultNotifier(CommonPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(task.hashCode());
        }
    }
}
