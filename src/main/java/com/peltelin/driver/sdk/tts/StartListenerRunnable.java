/*
 * Tells the task's listener it started, using the task's hashCode as its id.
 */
package com.peltelin.driver.sdk.tts;

class StartListenerRunnable implements Runnable {
    final SpeechTask task;

    StartListenerRunnable(SpeechTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener != null) {
            task.listener.onStarted(task.hashCode());
        }
    }
}
