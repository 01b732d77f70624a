/*
 * Repeating alarm of the driver assistant: once started it broadcasts
 * AssistantReceiver.ACTION_GET_DAY_INFO to the app once a day until it is cancelled.
 */
package com.peltelin.sdk.push.tencent.control;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.peltelin.driver.assistant.AssistantReceiver;

/**
 * Holds no state, so start and cancel each rebuild the PendingIntent; cancel only finds the alarm
 * because the action, the package and request code 0 are the same on both sides.
 */
public class AssistAlarmController {

    public void start(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a firing due while it sleeps is delivered when it next
        // wakes; the first firing comes one day after start, not at once, and a second start
        // replaces the earlier alarm.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pendingIntent(context));
    }

    public void cancel(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context));
    }

    private static PendingIntent pendingIntent(Context context) {
        Intent intent = new Intent(AssistantReceiver.ACTION_GET_DAY_INFO);
        // setPackage limits the broadcast to receivers inside this app.
        intent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses any matching PendingIntent, which is what lets cancel match
        // the one start set.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
