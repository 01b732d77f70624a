/*
 * A task that detects something with the camera; its finish listener moves the chain on.
 */
package com.didi.safety.god.task;

public abstract class DetectionTask extends Task {

    public interface OnFinishListener {
        void onFinish();
    }

    protected DetectionTask(String name) {
        super(name);
    }
}
