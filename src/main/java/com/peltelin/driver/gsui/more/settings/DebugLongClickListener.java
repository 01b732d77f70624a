/*
 * Handles the long press on the settings screen's about row. In debug mode it starts an activity
 * for a fixed intent action limited to this app's package. It returns true either way, so the long
 * press is consumed.
 */
package com.peltelin.driver.gsui.more.settings;

import android.content.Intent;
import android.view.View;

import com.peltelin.driver.sdk.DriverApplication;

class DebugLongClickListener implements View.OnLongClickListener {

    final SettingsActivity activity;

    DebugLongClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean debug = DriverApplication.getInstance().isDebuggable();
        if (debug) {
            Intent intent = new Intent("com.didi.sdk.onehotpatch.debug");
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        }
        return true;
    }
}
