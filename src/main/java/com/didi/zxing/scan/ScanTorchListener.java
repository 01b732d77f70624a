/*
 * Fragment counterpart of BaseTorchListener: keeps the fragment's torchOn flag in step with the
 * torch and passes each change to setTorch.
 */
package com.didi.zxing.scan;

import com.didi.zxing.barcodescanner.DecoratedBarcodeView;

class ScanTorchListener implements DecoratedBarcodeView.TorchListener {

    final BaseQrCodeScanFragment activity;

    ScanTorchListener(BaseQrCodeScanFragment activity) {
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
