package com.didi.zxing.scan;

class CaptureRestartTask implements Runnable {

    final ActivityPreviewDelegateHolder holder;

    CaptureRestartTask(ActivityPreviewDelegateHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if(holder.activity.captureManager != null)
            holder.activity.captureManager.resume();
    }
}
