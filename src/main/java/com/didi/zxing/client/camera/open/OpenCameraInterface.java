package com.didi.zxing.client.camera.open;

import android.hardware.Camera;
import android.util.Log;

@SuppressWarnings("deprecation")
// camera APIs
public final class OpenCameraInterface {

    private static final String TAG = "OpenCameraInterface";

    public static final int NO_CAMERA = -1;

    private OpenCameraInterface() {
    }

    /**
     * Returns the index of the requested camera. If no camera is requested (negative id), the first
     * rear-facing camera is chosen, or camera 0 if none faces back.
     * @return the camera index, or {@link #NO_CAMERA} if there is no camera or the requested one does not exist.
     */
    public static int getCameraId(int cameraId) {
        int numCameras = Camera.getNumberOfCameras();
        if (numCameras == 0) {
            Log.w(TAG, "No cameras!");
            return NO_CAMERA;
        }

        boolean explicitRequest = cameraId >= 0;

        if (!explicitRequest) {
            // Select a camera if no explicit camera requested
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }

            cameraId = index;
        }

        if (cameraId < numCameras) {
            return cameraId;
        } else {
            return explicitRequest ? NO_CAMERA : 0;
        }
    }

    /**
     * Opens the camera chosen by {@link #getCameraId(int)}.
     * @return the opened camera, or {@code null} if no camera is available.
     */
    public static Camera open(int cameraId) {
        int index = getCameraId(cameraId);
        return index == NO_CAMERA ? null : Camera.open(index);
    }
}
