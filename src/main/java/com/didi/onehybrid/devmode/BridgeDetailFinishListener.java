/*
 * Click handler that finishes the DevBridgeDetailActivity passed to its constructor, closing that
 * screen and doing nothing else.
 */
package com.didi.onehybrid.devmode;

import android.view.View;

class BridgeDetailFinishListener implements android.view.View.OnClickListener {
    final DevBridgeDetailActivity activity;

    BridgeDetailFinishListener(DevBridgeDetailActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
