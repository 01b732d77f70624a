/*
 * Opens and closes the phone's camera (the ScanSource device) for a preview and tells its state
 * listener when the camera has opened and when the preview has started. Only one camera is open
 * at a time (open closes the one before); open gives null when there is no camera to open.
 */
package com.didi.zxing.barcodescanner.camera;

import com.didi.scan.ScanSource;
import com.didi.zxing.barcodescanner.CameraInstance;

public class CameraManager {

    public interface StateListener {
        void onCameraOpened();

        void onPreviewStarted();
    }

    private StateListener stateListener;
    private CameraInstance instance;

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public CameraInstance open() {
        close();
        if (!ScanSource.isAvailable()) {
            return null;
        }
        instance = new CameraInstance();
        if (stateListener != null) {
            stateListener.onCameraOpened();
        }
        return instance;
    }

    public boolean isOpen() {
        return instance != null;
    }

    public void startPreview() {
        if (instance != null && stateListener != null) {
            stateListener.onPreviewStarted();
        }
    }

    public void close() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }
}
