/*
 * Detaches the activity's loading view from its parent and clears the reference; hideLoadingView
 * posts it 100 ms after preview start.
 */
package com.didi.zxing.scan;

import android.view.ViewGroup;

class HideLoadingRunnable implements Runnable {

    final BaseQrCodeScanActivity activity;

    HideLoadingRunnable(BaseQrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the reference is cleared, or if the view has no parent, a later run does nothing.
        if (activity.loadingView != null && activity.loadingView.getParent() != null) {
            ((ViewGroup)activity.loadingView.getParent()).removeView(activity.loadingView);
            activity.loadingView = null;
        }
    }
}
