/*
 * Turns pinch gestures into zoom changes: each scale event adds four times the change in scale
 * factor since the previous event, and the baseline resets to 1 when a gesture ends.
 */
package com.didi.zxing.barcodescanner;

class PinchZoomListener implements ScaleDetector.Detector.Listener {
    final BarcodeView view;
    float lastScaleFactor;

    PinchZoomListener(BarcodeView view) {
        this.view = view;
        lastScaleFactor = 1;
    }

    @Override
    public boolean onScale(ScaleDetector.Detector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Example: a factor moving from 1.0 to 1.25 adds 1.0 to the zoom.
        view.setZoom(view.zoom + ((scaleFactor - lastScaleFactor) * 4));
        lastScaleFactor = scaleFactor;
        return false;
    }

    @Override
    public void onScaleEnd(ScaleDetector.Detector detector) {
        lastScaleFactor = 1;
    }

    @Override
    public boolean onScaleBegin(ScaleDetector.Detector detector) {
        return true;
    }
}
