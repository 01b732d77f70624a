/*
 * A decoder made for one decode setup (HintDecoder builds it): its FormatReader, and whether a
 * frame is also read inverted (a light code on a dark ground). decode reads one frame and keeps the
 * code found, which getText then gives.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Bitmap;

import com.didi.dqr.FormatReader;
import com.didi.dqr.Result;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

public class DecodeResult {
    private final FormatReader reader;
    private final boolean invert;
    private Result result;

    public DecodeResult(FormatReader reader, boolean invert) {
        this.reader = reader;
        this.invert = invert;
    }

    /** Reads the frame; the code found, or null. */
    public Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        result = reader.decode(source);
        if (result == null && invert) {
            result = reader.decode(source.invert());
        }
        return result;
    }

    public Result getResult() {
        return result;
    }

    public String getText() {
        return result == null ? null : result.getText();
    }

    @Override
    public String toString() {
        return getText();
    }
}
