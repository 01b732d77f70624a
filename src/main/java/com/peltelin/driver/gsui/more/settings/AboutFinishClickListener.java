/*
 * Closes the activity it was built with (About, notification settings) when the bound view is clicked.
 */
package com.peltelin.driver.gsui.more.settings;

import android.app.Activity;
import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {

    final Activity activity;

    AboutFinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
