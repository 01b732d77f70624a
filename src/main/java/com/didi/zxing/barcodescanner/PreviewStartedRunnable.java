/*
 * Runs on the view's thread and tells the view's stateListener that the preview started.
 */
package com.didi.zxing.barcodescanner;

class PreviewStartedRunnable implements Runnable {
    final CameraStateForwarder forwarder;

    PreviewStartedRunnable(CameraStateForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public void run() {
        if (forwarder.view.stateListener != null) {
            forwarder.view.stateListener.onPreviewStarted();
        }
    }
}
