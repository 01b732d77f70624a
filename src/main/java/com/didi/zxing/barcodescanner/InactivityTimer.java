/*
 * Runs its action when a scan has been left for five minutes: start (or restart) counts from now,
 * cancel stops counting.
 */
package com.didi.zxing.barcodescanner;

import android.os.Handler;
import android.os.Looper;

class InactivityTimer {
    static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable action;

    InactivityTimer(Runnable action) {
        this.action = action;
    }

    void start() {
        cancel();
        handler.postDelayed(action, INACTIVITY_DELAY_MS);
    }

    void cancel() {
        handler.removeCallbacks(action);
    }
}
