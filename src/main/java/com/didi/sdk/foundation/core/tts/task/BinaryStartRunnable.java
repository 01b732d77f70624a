/*
 * Runs when binary playback starts and tells the owning task's callback, if there is one, that
 * playing began.
 */
package com.didi.sdk.foundation.core.tts.task;

class BinaryStartRunnable implements Runnable {
    final BinaryPlayTask task;

    BinaryStartRunnable(BinaryPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onStateChanged(true);
        }
    }
}
