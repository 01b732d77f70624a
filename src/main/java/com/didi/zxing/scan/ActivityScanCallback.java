/*
 * Relays decode results to the scan activity's onScanResult. The capture controller is paused
 * first, and that step is skipped when the controller is null; candidate result points are
 * ignored.
 */
package com.didi.zxing.scan;

import com.didi.dqr.ResultPoint;
import com.didi.zxing.barcodescanner.DecodeCallback;
import com.didi.zxing.barcodescanner.DecodeResult;

import java.util.List;

class ActivityScanCallback implements DecodeCallback {

    final BaseQrCodeScanActivity activity;

    ActivityScanCallback(BaseQrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoded(DecodeResult result) {
        if (activity.captureManager != null) activity.captureManager.pause();
        activity.onScanResult(result);
    }

    @Override
    public void onPossiblePoints(List<ResultPoint> resultPoints) {
        //do nothing
    }
}
