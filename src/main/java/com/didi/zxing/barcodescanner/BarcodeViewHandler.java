/*
 * Routes messages from the decoding side to the BarcodeView: a single decoded result goes to
 * resultCallback with an optional beep, several results go to multiResultCallback, and a detected
 * pattern's size can drive zoom. Returning true marks a message as handled, so the owning Handler
 * skips its own handleMessage. Returning false, as for the ML Kit message and unknown codes, lets
 * the message fall through to it.
 */
package com.didi.zxing.barcodescanner;

import android.os.Handler;
import android.os.Message;

import com.didi.dqr.Result;
import com.didi.dqr.qrcode.detector.DetectedPattern;
import com.didi.util.ScanSettingsHolder;
import com.didi.zxing.R;

class BarcodeViewHandler implements Handler.Callback {

    final BarcodeView barcodeView;

    BarcodeViewHandler(BarcodeView barcodeView) {
        this.barcodeView = barcodeView;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == R.id.zxing_decode_succeeded) {
            BarcodeResult barcodeResult = (BarcodeResult) message.obj;
            if (barcodeResult != null && barcodeView.resultCallback != null) {
                // Results are dropped while decodeMode is NONE, even when a callback is set.
                if (barcodeView.decodeMode != BarcodeView.DecodeMode.NONE) {
                    if (barcodeView.playBeep && barcodeView.beepManager != null) {
                        barcodeView.beepManager.playBeepSound();
                    }
                    barcodeView.resultCallback.onResult(barcodeResult);
                    // Stop decoding if we are in single decode mode
                    if (barcodeView.decodeMode == BarcodeView.DecodeMode.SINGLE) {
                        barcodeView.stopDecoding();
                    }
                }
            }
            return true;
        } else if (message.what == R.id.zxing_multi_decode_succeeded) {
            //多个条形码
            barcodeView.multiResultCallback.onMultiResult((Result[]) message.obj, message.arg1, message.arg2);
            if (barcodeView.playBeep && barcodeView.beepManager != null) {
                barcodeView.beepManager.playBeepSound();
            }
            return true;
        } else if (message.what == R.id.zxing_multi_decode_succeeded_by_mlkit) {
            //使用Mlkit识别多个条形码
            return false;
        } else if (message.what == R.id.zxing_decode_failed) {
            // Failed.
            return true;
        } else if (message.what == R.id.zxing_possible_result_points) {
            // Zoom is adjusted only when settings exist and enable zoom.
            ScannerSettings settings = ScanSettingsHolder.getSettings();
            if (settings != null && settings.isZoomEnabled()) {
                DetectedPattern resultPoint = (DetectedPattern) message.obj;

                float zoomScale = ZoomHelper.computeZoom(barcodeView.getContext(), settings.getMaxZoomSize());

                float currZoom = resultPoint.getEstimatedSize();
                // Zooms in only when the pattern's estimated size is below the target from
                // ZoomHelper, by the ratio of the two: a target of 200 and an estimated size of 50
                // give setZoom(4.0). Sizes at or above the target leave the zoom unchanged.
                if (resultPoint.getEstimatedSize() < zoomScale) {
                    barcodeView.setZoom(zoomScale / currZoom);
                }
            }
            return true;
        }
        return false;
    }
}
