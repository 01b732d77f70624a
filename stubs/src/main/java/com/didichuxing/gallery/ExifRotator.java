/*
 * Stand-in for ExifRotator of the maker's camera and gallery host, which is not in the repo: reads
 * a JPEG's EXIF orientation as degrees and turns a bitmap by them.
 */
package com.didichuxing.gallery;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public final class ExifRotator {

    private ExifRotator() {
    }

    /** 0, 90, 180 or 270: how far the picture must be turned clockwise to stand upright. */
    public static int readOrientation(InputStream input) throws IOException {
        switch (new ExifInterface(input).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /** A copy of {@code bitmap} turned clockwise by {@code degrees}. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
