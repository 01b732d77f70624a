/*
 * Click handler that only finishes the DevHomeActivity passed to its constructor, closing that
 * screen.
 */
package com.didi.onehybrid.devmode;

import android.view.View;

class HomeFinishListener implements android.view.View.OnClickListener {
    final DevHomeActivity activity;

    HomeFinishListener(DevHomeActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
