/*
 * Starts an activity through an implicit intent whose action is the app's package name plus a
 * fixed suffix, limited to that same package so that no other app receives it.
 */
package com.peltelin.driver.gsui.more.settings;

import android.content.Intent;
import android.view.View;

class PushCheckClickListener implements View.OnClickListener {

    final EntranceActivity activity;

    PushCheckClickListener(EntranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(activity.getPackageName() + ".com.didi.sdk.push.ui.check");
        intent.setPackage(activity.getPackageName());
        activity.startActivity(intent);
    }
}
