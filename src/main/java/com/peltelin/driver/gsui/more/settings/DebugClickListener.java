/*
 * Starts the activity for a fixed debug intent action within this app's package on every click.
 * Unlike DebugLongClickListener, it does not check debug mode first.
 */
package com.peltelin.driver.gsui.more.settings;

import android.content.Intent;
import android.view.View;

class DebugClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    DebugClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.didi.sdk.onehotpatch.debug");
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }
}
