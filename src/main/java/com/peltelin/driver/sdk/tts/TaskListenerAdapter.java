/*
 * The StateListener an AbstractSpeechTask gives its AudioPlayer: when the player ends, the task
 * reports that it finished.
 */
package com.peltelin.driver.sdk.tts;

class TaskListenerAdapter implements SpeechTask.StateListener {
    final AbstractSpeechTask task;

    TaskListenerAdapter(AbstractSpeechTask task) {
        this.task = task;
    }

    @Override
    public void onFinished(int id) {
        task.notifyFinished();
    }
}
