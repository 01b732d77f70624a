/*
 * Runs on the AsyncTask pool after a camera permission result. The caller ensures grantResults is
 * non-empty. On a grant, it sets the activity's permission flag and posts ResumeCaptureRunnable to
 * the UI thread.
 */
package com.didi.zxing.scan;

import android.content.pm.PackageManager;

class PermissionGrantRunnable implements Runnable {

    final BaseQrCodeScanActivity activity;
    final int[] grantResults;

    PermissionGrantRunnable(BaseQrCodeScanActivity activity, int[] grantResults) {
        this.activity = activity;
        this.grantResults = grantResults;
    }

    @Override
    public void run() {
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            activity.cameraPermissionGranted = true;
            if (activity.captureManager != null) {
                activity.runOnUiThread(new ResumeCaptureRunnable(this));
            }
        }
    }
}
