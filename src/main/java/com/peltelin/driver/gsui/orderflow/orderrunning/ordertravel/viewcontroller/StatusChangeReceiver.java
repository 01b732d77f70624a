package com.peltelin.driver.gsui.orderflow.orderrunning.ordertravel.viewcontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that passes every non-null intent it receives to its controller's
 * handleBroadcast. (Once BaseViewController$1, a name javac gives the controller's own first
 * anonymous class.)
 */
class StatusChangeReceiver extends BroadcastReceiver {

    final BaseViewController fragment;

    StatusChangeReceiver(BaseViewController baseViewController) {
        this.fragment = baseViewController;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is dropped, so handleBroadcast always gets a non-null argument.
        if (intent != null) {
            this.fragment.handleBroadcast(intent);
        }
    }
}
