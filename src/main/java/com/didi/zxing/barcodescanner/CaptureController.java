/*
 * The scan a fragment host runs (BaseQrCodeScanFragment): a CaptureManager for a host that watches
 * the light itself, under the names the fragment calls.
 */
package com.didi.zxing.barcodescanner;

import android.app.Activity;

public class CaptureController extends CaptureManager {

    public CaptureController(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setResultCallback(DecodeCallback callback) {
        setScanCallback(callback);
    }

    public void setPreviewCallback(CameraPreview.StateListener listener) {
        setPreviewStateListener(listener);
    }

    public void destroy() {
        onDestroy();
    }
}
