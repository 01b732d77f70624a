/*
 * Back button handler for the title bars of DriverMsgActivity and DriverMsgDetailActivity; finishing
 * the activity also plays its slide-out animation where the activity defines one.
 */
package com.peltelin.driver.gsui;

import android.app.Activity;
import android.view.View;

class MsgBackListener implements View.OnClickListener {

    final Activity activity;

    MsgBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
