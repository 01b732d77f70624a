/*
 * Overlay permission callback registered by SettingsActivity.toggleAssistantWindow. A grant
 * selects the activity's floating-window switch, and a denial leaves the switch unchanged. The
 * switch comes from the activity given at construction, not from the Activity argument.
 */
package com.peltelin.driver.gsui.more.settings;

import android.app.Activity;

import com.peltelin.driver.assistantwindow.adapter.FloatWindowAdapter;

class AssistantWindowCallback implements FloatWindowAdapter.PermissionListener {

    final SettingsActivity activity;

    AssistantWindowCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(Activity act) {
        activity.switchButton.setSelected(true);
    }

    @Override
    public void onDenied(Activity act) {
    }

}
