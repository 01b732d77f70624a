/*
 * Relays camera manager state events onto the view's thread by posting a runnable to the view, so
 * the forwarded listener call runs there rather than on the caller's thread.
 */
package com.didi.zxing.barcodescanner;

import com.didi.zxing.barcodescanner.camera.CameraManager;

class CameraStateForwarder implements CameraManager.StateListener {
    final DecoratedBarcodeView view;

    CameraStateForwarder(DecoratedBarcodeView view) {
        this.view = view;
    }

    @Override
    public void onCameraOpened() {
        view.post(new CallbackRunnable(this));
    }

    @Override
    public void onPreviewStarted() {
        view.post(new PreviewStartedRunnable(this));
    }

}
