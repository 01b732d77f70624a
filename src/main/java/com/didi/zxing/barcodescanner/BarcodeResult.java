/*
 * A code the barcode view decoded, with the frame it was read from.
 */
package com.didi.zxing.barcodescanner;

public class BarcodeResult {
    private final DecodeResult decodeResult;
    private final DecodeData source;

    public BarcodeResult(DecodeResult decodeResult, DecodeData source) {
        this.decodeResult = decodeResult;
        this.source = source;
    }

    public DecodeResult getDecodeResult() {
        return decodeResult;
    }

    public DecodeData getSource() {
        return source;
    }

    public String getText() {
        return decodeResult.getText();
    }
}
