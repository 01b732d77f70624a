/*
 * Clicking calls toggleEntrance(true) on the held EntranceActivity, the opposite value to the one
 * EntranceToggleClickListener passes.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class ServiceRuleClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    ServiceRuleClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleEntrance(true);
    }
}
