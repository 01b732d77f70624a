/*
 * Tells the detection listener, if one is set, that the result for the current card label is
 * delayed.
 */
package com.didi.safety.god.ui;

class DelayedResultRunnable implements Runnable {

    final CaptureActivity captureActivity;

    DelayedResultRunnable(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }


    @Override
    public void run() {
        if (captureActivity.detectionListener != null) {
            captureActivity.detectionListener.onDetectionDelayed(captureActivity.cardLabel);
        }
    }

}
