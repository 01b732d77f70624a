/*
 * Closes and finishes the capture when a dialog is cancelled, by calling closeAndFinish on the
 * CaptureManager given at construction.
 */
package com.didi.zxing.barcodescanner;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final CaptureManager capture;

    FinishOnCancelListener(CaptureManager capture) {
        this.capture = capture;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        capture.closeAndFinish();
    }
}
