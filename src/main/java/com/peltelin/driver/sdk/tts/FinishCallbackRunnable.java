/*
 * Reports completion to the task's finish listener, identified by the task's hashCode, if one is
 * set.
 */
package com.peltelin.driver.sdk.tts;

class FinishCallbackRunnable implements Runnable {
    final SpeechTask task;

    FinishCallbackRunnable(SpeechTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.finishListener != null) {
            task.finishListener.onFinish(task.hashCode());
        }
    }
}
