package com.didi.zxing.scan;

class CaptureResumeTask implements Runnable {

    final CameraPreviewDelegateHolder holder;

    CaptureResumeTask(CameraPreviewDelegateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(holder.activity.captureManager != null)
            holder.activity.captureManager.resume();
    }
}
