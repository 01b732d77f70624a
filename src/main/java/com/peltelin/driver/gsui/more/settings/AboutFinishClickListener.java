/*
 * Closes the AboutActivity it was built with when the bound view is clicked.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {

    final AboutActivity activity;

    AboutFinishClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
