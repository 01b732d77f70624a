/*
 * Runs on the UI thread through runOnUiThread. Between posting and running, the activity may start
 * finishing or release its capture manager, so both are rechecked.
 */
package com.didi.zxing.scan;

class ResumeCaptureRunnable implements Runnable {

    final PermissionGrantRunnable grantRunnable;

    ResumeCaptureRunnable(PermissionGrantRunnable grantRunnable) {
        this.grantRunnable = grantRunnable;
    }

    @Override
    public void run() {
        if (grantRunnable.activity.isFinishing()) {
            return;
        }
        if (grantRunnable.activity.captureManager != null) {
            grantRunnable.activity.captureManager.onResume();
        }
    }
}
