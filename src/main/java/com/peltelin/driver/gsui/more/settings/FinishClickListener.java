/*
 * Closes the EntranceActivity it was built with when the bound view is clicked.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    FinishClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
