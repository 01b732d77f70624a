/*
 * Runnable that finishes the host activity of the given CaptureActivity when run.
 */
package com.didi.safety.god.ui;

class FinishActivityRunnable implements Runnable {

    final CaptureActivity captureActivity;

    FinishActivityRunnable(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void run() {
        captureActivity.hostActivity.finish();
    }

}
