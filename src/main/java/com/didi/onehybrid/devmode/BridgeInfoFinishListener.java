/*
 * Click handler that finishes the DevBridgeInfoActivity passed to its constructor, closing that
 * screen and doing nothing else.
 */
package com.didi.onehybrid.devmode;

import android.view.View;

class BridgeInfoFinishListener implements android.view.View.OnClickListener {

    final DevBridgeInfoActivity activity;

    BridgeInfoFinishListener(DevBridgeInfoActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
