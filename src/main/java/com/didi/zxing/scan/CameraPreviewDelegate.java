/*
 * Preview state listener for BaseQrCodeScanFragment. A preview start calls postPreviewStart and
 * starts the viewfinder animation, and a stop halts the animation. After an error, a
 * CaptureResumeTask is posted on the fragment's handler 2000 ms later and the trace is printed.
 * Ready and closed events are ignored.
 */
package com.didi.zxing.scan;

import com.didi.zxing.barcodescanner.CameraPreview;

class CameraPreviewDelegate implements CameraPreview.StateListener {

    final BaseQrCodeScanFragment activity;

    CameraPreviewDelegate(BaseQrCodeScanFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onPreviewStarted() {
        activity.postPreviewStart();
        activity.viewfinderView.setAnimeFlag(true);
    }

    @Override
    public void onPreviewStopped() {
        activity.viewfinderView.setAnimeFlag(false);
    }

    @Override
    public void onPreviewError(Exception e) {
        activity.handler.postDelayed(new CaptureResumeTask(this), 2000);
        e.printStackTrace();
    }

    @Override
    public void onPreviewReady() {

    }

    @Override
    public void onPreviewClosed() {

    }
}
