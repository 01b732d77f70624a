/*
 * Runnable that resumes the capture controller reached through a ScanPreviewListener's activity
 * field, doing nothing if that controller is null.
 */
package com.didi.zxing.scan;

class CaptureRestartTask implements Runnable {

    final ScanPreviewListener holder;

    CaptureRestartTask(ScanPreviewListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(holder.activity.captureManager != null)
            holder.activity.captureManager.resume();
    }
}
