/*
 * What the scan activity (BaseQrCodeScanActivity) is to its scan: it hears the torch change, hosts
 * the loading view shown until the preview starts, and takes the decoded result.
 */
package com.didi.zxing.scan.contract;

import com.didi.zxing.barcodescanner.DecodeResult;

public interface ScanContract {

    interface PreviewCallback {
        /** The torch went on or off; a page shows it if it wants to. */
        default void setTorch(boolean on) {
        }
    }

    interface LoadingHost {
        int getLoadingLayoutId();

        void initLoadingView();

        void hideLoadingView();
    }

    interface ScanStateCallback {
        /** A code was read; the scan is paused until the page resumes it. */
        void onScanResult(DecodeResult result);
    }
}
