/*
 * Stand-in for the video recorder of the maker's detection base SDK (com.didichuxing.dfbasesdk).
 * There is no encoder here: a recording is an empty file at the path, started only while the
 * camera has a picture.
 */
package com.didichuxing.dfbasesdk.camera;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class MediaHelper {

    public void startRecording(Context context, CameraView cameraView, String path) throws IOException {
        if (!cameraView.isAvailable()) {
            throw new IOException("camera not open");
        }
        File file = new File(path);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot write " + path);
        }
    }
}
