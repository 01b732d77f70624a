/*
 * Hears that the camera opened for a preview; the preview starts on that camera when the listener
 * says so (CameraPreview.startPreview).
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.ResultItem;

import java.util.List;

public interface CameraOpenListener {
    void onCamerasAvailable(List<ResultItem> cameras);

    void onCameraOpened(CameraInstance cameraInstance);
}
