/*
 * Starts the capture's preview on the camera that just opened and starts the inactivity timer;
 * a camera closed before this runs is left alone.
 */
package com.didi.zxing.barcodescanner;

class CameraOpenRunnable implements Runnable {
    final CameraOpenCallback callback;
    final CameraInstance cameraInstance;

    CameraOpenRunnable(CameraOpenCallback callback, CameraInstance cameraInstance) {
        this.callback = callback;
        this.cameraInstance = cameraInstance;
    }

    @Override
    public void run() {
        if (!cameraInstance.isOpen()) {
            return;
        }
        callback.capture.preview.startPreview(cameraInstance);
        callback.capture.inactivityTimer.start();
    }
}
