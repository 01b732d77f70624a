/*
 * Preview state listener for CaptureManager that only logs: a warning with the error's message,
 * and a debug line when the camera closes. The other events do nothing.
 */
package com.didi.zxing.barcodescanner;

import android.util.Log;

class LoggingPreviewListener implements CameraPreview.StateListener {
    final CaptureManager capture;

    LoggingPreviewListener(CaptureManager capture) {
        this.capture = capture;
    }

    @Override
    public void onPreviewStopped() {
        // nothing
    }

    @Override
    public void onError(Exception error) {
        // getMessage may return null, which the string concatenation prints as "null".
        Log.w("CaptureManager", "error " + error.getMessage());
    }

    @Override
    public void onCameraOpened() {
        // nothing
    }

    @Override
    public void onPreviewStarted() {
        // nothing
    }

    @Override
    public void onCameraClosed() {
        Log.d("CaptureManager", "Camera closed; finishing activity");
    }
}
