/*
 * Receives the alarm that AutoArriveLeaveController.pollingAlarm sets: the result it carries goes
 * to the controller's onResult, and while an order is served the next poll is started.
 */
package com.peltelin.driver.orderflow.autoarriveleave;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AutoConfig.ACTION_AUTO_AL_CALLBACK.equals(intent.getAction())) {
            return;
        }
        AutoArriveLeaveController controller = AutoArriveLeaveController.Companion.getInstance();
        controller.onResult(intent);
        if (controller.getAutoState() != AutoState.DEFAULT) {
            Intent poll = new Intent(context, AutoArriveLeaveService.class);
            poll.setAction(AutoConfig.ACTION_AUTO_AL_POLLING);
            context.startService(poll);
        }
    }
}
