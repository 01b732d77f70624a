/*
 * Torch listener on the activity's barcode view that keeps activity.torchOn in step with the torch
 * and passes each change on to activity.setTorch.
 */
package com.didi.zxing.scan;

import com.didi.zxing.barcodescanner.DecoratedBarcodeView;

class BaseTorchListener implements DecoratedBarcodeView.TorchListener {

    final BaseQrCodeScanActivity activity;

    BaseTorchListener(BaseQrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTorchOn() {
        activity.torchOn = true;
        activity.setTorch(true);
    }

    @Override
    public void onTorchOff() {
        activity.torchOn = false;
        activity.setTorch(false);
    }
}
