/*
 * Hands the scanner's decoded text to the page's presenter as a ticket to check; the other scanner
 * events only log.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.scan

import android.graphics.Rect
import com.didi.sdk.foundation.core.logger.api.LoggerFacade
import com.didi.zxing.barcodescanner.BarcodeCallback
import com.didi.zxing.barcodescanner.DecodeResult

class ScanDecodeCallback(private val fragment: BaseScanFragment) : BarcodeCallback {
    override fun onFramingRectChanged(rect: Rect?) {}

    override fun onBarcodeResult(barcodeResult: DecodeResult?) {}

    override fun onResultText(text: String?) {
        LoggerFacade.getInstance().info("BaseScanFragment --->>> decoded: $text")
        if (!text.isNullOrEmpty()) {
            fragment.getPresenter().checkPassengerArrivedByScan(text)
        }
    }

    override fun onTorchChanged(torchOn: Boolean) {}

    override fun onScanPaused() {}

    override fun onScanStarted() {}

    override fun onScanning() {}
}
