/*
 * Hears what a scan decoded: the code found, and the points of interest seen on the way.
 */
package com.didi.zxing.barcodescanner;

import com.didi.dqr.ResultPoint;

import java.util.List;

public interface DecodeCallback {
    void onDecoded(DecodeResult result);

    void onPossiblePoints(List<ResultPoint> resultPoints);

    /** A result from the barcode view: its decoded code goes to onDecoded. */
    default void onResult(BarcodeResult result) {
        onDecoded(result.getDecodeResult());
    }
}
