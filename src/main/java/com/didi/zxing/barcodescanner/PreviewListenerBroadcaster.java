/*
 * Fans every camera preview state event out to all listeners in the preview's listeners
 * collection, in that collection's iteration order. Each event reads the collection at the moment
 * it fires, so a listener added later receives only later events. An exception thrown by one
 * listener propagates out of the loop, and the remaining listeners miss that event.
 */
package com.didi.zxing.barcodescanner;

class PreviewListenerBroadcaster implements CameraPreview.StateListener {
    final CameraPreview preview;

    PreviewListenerBroadcaster(CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onCameraOpened() {
        for (CameraPreview.StateListener listener : preview.listeners) {
            listener.onCameraOpened();
        }
    }

    @Override
    public void onPreviewStarted() {
        for (CameraPreview.StateListener listener : preview.listeners) {
            listener.onPreviewStarted();
        }
    }

    @Override
    public void onPreviewStopped() {
        for (CameraPreview.StateListener listener : preview.listeners) {
            listener.onPreviewStopped();
        }
    }

    @Override
    public void onError(Exception error) {
        for (CameraPreview.StateListener listener : preview.listeners) {
            listener.onError(error);
        }
    }

    @Override
    public void onCameraClosed() {
        for (CameraPreview.StateListener listener : preview.listeners) {
            listener.onCameraClosed();
        }
    }
}
