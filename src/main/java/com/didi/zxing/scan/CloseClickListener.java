/*
 * Click listener that closes the screen by finishing the given scan activity on every click.
 */
package com.didi.zxing.scan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BaseQrCodeScanActivity activity;

    CloseClickListener(BaseQrCodeScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
