/*
 * Click listener that calls the fragment's finishActivity for any click, whatever view was
 * clicked.
 */
package com.didi.zxing.scan;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final BaseQrCodeScanFragment activity;

    ToggleClickListener(BaseQrCodeScanFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishActivity();
    }
}
