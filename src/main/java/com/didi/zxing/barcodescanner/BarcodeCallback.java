/*
 * Receives scanner events: framing rectangle changes, decoded results and text, torch changes, and
 * scan paused, started and ongoing states.
 */
package com.didi.zxing.barcodescanner;

import android.graphics.Rect;

/**
 * Barcode scanning callback.
 */
public interface BarcodeCallback {

    void onFramingRectChanged(Rect rect);


    void onBarcodeResult(DecodeResult barcodeResult);

    void onResultText(String text);

    void onTorchChanged(boolean torchOn);

    void onScanPaused();

    void onScanStarted();

    void onScanning();
}
