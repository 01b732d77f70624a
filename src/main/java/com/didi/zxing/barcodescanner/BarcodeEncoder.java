/*
 * Turns text into barcode images. encode produces a BitMatrix through BarcodeWriter, and toBitmap
 * paints each set module black and each clear one white in an ARGB_8888 Bitmap; encodeBitmap
 * chains the two. Both encode variants report every failure as WriterException.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Bitmap;

import com.didi.dqr.BarcodeFormat;
import com.didi.dqr.BarcodeWriter;
import com.didi.dqr.EncodeHintType;
import com.didi.dqr.WriterException;
import com.didi.dqr.common.BitMatrix;

import java.util.Map;

public class BarcodeEncoder {

    /**
     * Both colors are fully opaque ARGB values, with alpha 0xFF.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Pixels are stored row by row, so (x, y) lands at y * width + x: in a 3-wide matrix,
            // (1, 2) is index 7.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        try {
            return new BarcodeWriter().encode(contents, format, width, height);
        } catch (WriterException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new WriterException(exc);
        }
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        try {
            return new BarcodeWriter().encode(contents, format, width, height, hints);
        } catch (WriterException exc) {
            throw exc;
        } catch (Exception exc) {
            throw new WriterException(exc);
        }
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return toBitmap(encode(contents, format, width, height));
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return toBitmap(encode(contents, format, width, height, hints));
    }
}
