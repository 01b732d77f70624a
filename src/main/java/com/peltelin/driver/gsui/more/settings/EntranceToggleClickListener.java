/*
 * Clicking calls toggleEntrance(false) on the EntranceActivity it holds; ServiceRuleClickListener
 * passes true instead.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class EntranceToggleClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    EntranceToggleClickListener(EntranceActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.toggleEntrance(false);
    }
}
