/*
 * Shows a fixed failure toast on the host activity, then asks for the activity to finish after
 * 2000 ms.
 */
package com.didi.safety.god.ui;

import com.didi.sdk.util.ToastHelper;

class CaptureFailedRunnable implements Runnable{
    final CaptureActivity captureActivity;

    CaptureFailedRunnable(CaptureActivity captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void run() {
        ToastHelper.show(captureActivity.hostActivity, "系统异常，拍摄失败");
        captureActivity.finishDelayed(2000);
    }
}
