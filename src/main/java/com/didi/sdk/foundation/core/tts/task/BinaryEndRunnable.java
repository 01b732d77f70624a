/*
 * Runs when binary playback ends and tells the owning task's callback, if there is one, that
 * playing stopped.
 */
package com.didi.sdk.foundation.core.tts.task;

class BinaryEndRunnable implements Runnable {

    final BinaryPlayTask task;

    BinaryEndRunnable(BinaryPlayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onStateChanged(false);
        }
    }
}
