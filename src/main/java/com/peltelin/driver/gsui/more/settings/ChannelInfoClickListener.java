/*
 * Passes the click on to showChannelInfo of the EntranceActivity it was constructed with.
 */
package com.peltelin.driver.gsui.more.settings;

import android.view.View;

class ChannelInfoClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    ChannelInfoClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showChannelInfo();
    }
}
