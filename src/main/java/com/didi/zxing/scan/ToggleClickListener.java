package com.didi.zxing.scan;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final QrCodeScanActivity activity;

    ToggleClickListener(QrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
