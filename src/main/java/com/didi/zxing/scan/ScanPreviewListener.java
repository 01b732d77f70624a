package com.didi.zxing.scan;

import com.didi.zxing.barcodescanner.CameraPreview;

/**
 * Preview listener that initCaptureManager sets on the capture manager. A start hides the loading
 * view and starts the viewfinder animation, and a stop halts the animation. After an error, a
 * CaptureRestartTask is posted on the main handler 2000 ms later and the trace is printed. Ready
 * and closed events are ignored.
 */
class ScanPreviewListener implements CameraPreview.StateListener {

    final BaseQrCodeScanActivity activity;

    ScanPreviewListener(BaseQrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewStarted() {
        activity.hideLoadingView();
        activity.viewfinderView.setAnimeFlag(true);
    }

    @Override
    public void onPreviewStopped() {
        activity.viewfinderView.setAnimeFlag(false);
    }

    @Override
    public void onPreviewError(Exception e) {
        activity.handler.postDelayed(new CaptureRestartTask(this), 2000);
        e.printStackTrace();
    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void onPreviewClosed() {

    }
}
