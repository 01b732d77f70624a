/*
 * What the scan fragment (BaseQrCodeScanFragment) is to its scan: it hosts the loading view, hears
 * that the preview started and that the torch changed, and takes the decoded result.
 */
package com.didi.zxing.scan.delegate;

import com.didi.zxing.barcodescanner.DecodeResult;

public interface ScanDelegates {

    interface LoadingDelegate {
        int getLoadingLayoutId();

        void initLoadingView();
    }

    interface PreviewDelegate {
        void postPreviewStart();

        /** The torch went on or off; a page shows it if it wants to. */
        default void setTorch(boolean on) {
        }
    }

    interface ResultDelegate {
        /** A code was read; the scan is paused until the page resumes it. */
        void onScanResult(DecodeResult result);
    }
}
