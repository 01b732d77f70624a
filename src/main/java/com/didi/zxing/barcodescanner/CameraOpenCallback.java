/*
 * Reacts to a camera opening by pausing the capture preview and cancelling the inactivity timer,
 * then posting CameraOpenRunnable to the capture's handler; the list of available cameras is
 * ignored.
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.ResultItem;

import java.util.List;

class CameraOpenCallback implements CameraOpenListener {
    final CaptureManager capture;

    CameraOpenCallback(CaptureManager capture) {
        this.capture = capture;
    }

    @Override
    public void onCamerasAvailable(List<ResultItem> cameras) {
    }

    @Override
    public void onCameraOpened(CameraInstance cameraInstance) {
        capture.preview.pause();

        capture.inactivityTimer.cancel();

        capture.handler.post(new CameraOpenRunnable(this, cameraInstance));
    }

}
