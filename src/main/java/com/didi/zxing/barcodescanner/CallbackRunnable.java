/*
 * Runs on the view's thread after posting and tells the view's stateListener that the camera
 * opened; the null check happens at run time, not at post time.
 */
package com.didi.zxing.barcodescanner;

class CallbackRunnable implements Runnable {
    final CameraStateForwarder forwarder;

    CallbackRunnable(CameraStateForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (forwarder.view.stateListener != null) {
            forwarder.view.stateListener.onCameraOpened();
        }
    }
}
