/*
 * Runnable that resumes the capture controller reached through a CameraPreviewDelegate's activity
 * field, doing nothing if that controller is null.
 */
package com.didi.zxing.scan;

class CaptureResumeTask implements Runnable {

    final CameraPreviewDelegate holder;

    CaptureResumeTask(CameraPreviewDelegate holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(holder.activity.captureManager != null)
            holder.activity.captureManager.resume();
    }
}
