/*
 * Runnable that initialises the assist-alarm and phone-change helpers, then registers
 * MainActivity's receiver with the app-local broadcast manager for link-state,
 * order-safety-dialog, order grab and cancel, and recent-travel actions.
 */
package com.peltelin.driver.gsui.main;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.assistant.AssistantReceiver;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.util.ChangePhoneHelper;

class BroadcastRegisterRunnable implements Runnable {
    final MainActivity activity;

    BroadcastRegisterRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AssistantReceiver.registerAssistAlarm();
        ChangePhoneHelper.init();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(AppHelper.getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_link_state_offline");
        intentFilter.addAction("action_link_state_online");
        intentFilter.addAction("action_show_order_safety_dialog");
        intentFilter.addAction("action_hidden_order_safety_dialog");
        intentFilter.addAction("action_order_grab_success");
        intentFilter.addAction("action_order_canceled_by_driver");
        intentFilter.addAction("action_order_cancel_by_passenger");
        intentFilter.addAction("action_recent_travel_new");
        intentFilter.addAction("action_recent_travel_cancel");
        // The receiver is read from the activity only when this runs, so it must be assigned by
        // then; LocalBroadcastManager delivers only broadcasts sent within this app's process.
        broadcastManager.registerReceiver(activity.receiver, intentFilter);
    }
}
