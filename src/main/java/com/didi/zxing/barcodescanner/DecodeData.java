/*
 * One camera frame to decode.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Bitmap;

public class DecodeData {
    /**
     * Holds the bitmap reference that was passed in, without copying it; it may be null.
     */
    private final Bitmap frame;

    public DecodeData(Bitmap frame) {
        this.frame = frame;
    }

    public Bitmap getFrame() {
        return frame;
    }
}
