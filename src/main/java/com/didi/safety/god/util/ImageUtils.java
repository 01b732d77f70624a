/*
 * Encodes a camera preview frame (NV21) of the given size as a JPEG.
 */
package com.didi.safety.god.util;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static byte[] encodeJpeg(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }
}
