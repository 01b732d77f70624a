/*
 * Back button handler for DriverMsgActivity's title bar; finishing the activity also plays its
 * slide-out animation.
 */
package com.peltelin.driver.gsui;

import android.view.View;

class MsgBackListener implements View.OnClickListener {

    final DriverMsgActivity activity;

    MsgBackListener(DriverMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
