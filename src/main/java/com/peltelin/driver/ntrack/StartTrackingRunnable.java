/*
 * Starts tracking at most once per recorder. The first run with a non-null context sets the
 * recorder's started flag and initializes the app-state monitor and the location tracker, and
 * later runs return early.
 */
package com.peltelin.driver.ntrack;

import android.content.Context;

class StartTrackingRunnable implements Runnable {
    final TrackRecorder recorder;
    final Context context;

    StartTrackingRunnable(TrackRecorder recorder, Context context) {
        this.recorder = recorder;
        this.context = context;
    }

    @Override
    public void run() {
        if (context == null || recorder.started) {
            return;
        }
        recorder.started = true;
        AppStateMonitor.getInstance().init(context);
        LocationTracker.getInstance().init(context);
    }
}
