/*
 * Stand-in for the camera device the QR scanner reads (the maker's scan source over the phone's
 * camera). There is no camera here: whatever picture is put in front of it is what every frame
 * shows, and with no picture the camera cannot be opened. It keeps the torch's state.
 */
package com.didi.scan;

import android.graphics.Bitmap;

public final class ScanSource {
    /** Where a scanner's frames come from. */
    public enum Type {
        CAMERA, PICTURE
    }

    private static Bitmap picture;
    private static boolean torchOn;

    private ScanSource() {
    }

    /** Puts a picture in front of the camera; null takes it away. */
    public static void show(Bitmap bitmap) {
        picture = bitmap;
    }

    public static boolean isAvailable() {
        return picture != null;
    }

    /** The current frame: the picture in front of the camera, or null. */
    public static Bitmap nextFrame() {
        return picture;
    }

    public static void setTorch(boolean on) {
        torchOn = on;
    }

    public static boolean isTorchOn() {
        return torchOn;
    }
}
