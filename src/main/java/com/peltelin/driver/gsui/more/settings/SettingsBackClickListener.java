/*
 * Back action for the settings title bar, attached in initViews; clicking just finishes
 * SettingsActivity.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
