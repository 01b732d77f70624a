/*
 * Runnable posted to a worker Handler that clears that handler's queue and then quits the looper
 * of the thread it runs on.
 */
package com.didi.map.sdk.sharetrack.logging;

import android.os.Handler;
import android.os.Looper;

final class QuitLooperTask implements Runnable {

    final Handler handler;

    QuitLooperTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.removeCallbacksAndMessages(null);
        // myLooper is the handler's looper only because this task runs on the handler's thread.
        Looper.myLooper().quit();

    }
}
