/*
 * Stand-in for the maker's QR codec (com.didi.dqr): encodes text as a code of the given format
 * and size with zxing core's MultiFormatWriter.
 */
package com.didi.dqr;

import com.didi.dqr.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;

import java.util.EnumMap;
import java.util.Map;

public final class BarcodeWriter {

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        Map<com.google.zxing.EncodeHintType, Object> zxingHints = new EnumMap<>(com.google.zxing.EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<EncodeHintType, ?> e : hints.entrySet()) {
                zxingHints.put(e.getKey().toZxing(), e.getValue());
            }
        }
        try {
            return new BitMatrix(new MultiFormatWriter().encode(contents, format.toZxing(), width, height, zxingHints));
        } catch (com.google.zxing.WriterException | IllegalArgumentException e) {
            throw new WriterException(e);
        }
    }
}
