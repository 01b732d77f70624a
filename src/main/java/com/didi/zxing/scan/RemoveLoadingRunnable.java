/*
 * Fragment counterpart of HideLoadingRunnable: detaches the fragment's loading view from its
 * parent once and clears the reference.
 */
package com.didi.zxing.scan;

import android.view.ViewGroup;

class RemoveLoadingRunnable implements Runnable {

    final BaseQrCodeScanFragment activity;

    RemoveLoadingRunnable(BaseQrCodeScanFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingView != null && activity.loadingView.getParent() != null) {
            ((ViewGroup)activity.loadingView.getParent()).removeView(activity.loadingView);
            activity.loadingView = null;
        }
    }
}
