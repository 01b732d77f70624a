package com.didi.zxing.scan;

import android.view.ViewGroup;

class RemoveLoadingRunnable implements Runnable {

    final QrCodeScanActivity activity;

    RemoveLoadingRunnable(QrCodeScanActivity activity) {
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
