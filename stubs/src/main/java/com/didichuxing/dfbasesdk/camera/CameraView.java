/*
 * Stand-in for the camera preview of the maker's detection base SDK (com.didichuxing.dfbasesdk).
 * There is no camera here: whatever picture is put in front of it is what every frame shows (as a
 * JPEG), and with no picture the camera cannot be opened.
 */
package com.didichuxing.dfbasesdk.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {

    private static Bitmap picture;

    public CameraView(Context context) {
        super(context);
    }

    /** Puts a picture in front of the camera; null takes it away. */
    public static void show(Bitmap bitmap) {
        picture = bitmap;
    }

    public boolean isAvailable() {
        return picture != null;
    }

    public int getPreviewWidth() {
        return picture != null ? picture.getWidth() : 0;
    }

    public int getPreviewHeight() {
        return picture != null ? picture.getHeight() : 0;
    }

    /** The current frame as a JPEG, or null with nothing in front of the camera. */
    public byte[] takePicture() {
        Bitmap shown = picture;
        if (shown == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        shown.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
