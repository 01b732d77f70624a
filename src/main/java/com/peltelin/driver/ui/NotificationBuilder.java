/*
 * Builds the push connection's foreground notification: the app's name as title and the given
 * text (or string resource) as content, on the "push_connection" channel, which it creates on
 * first use where the platform has channels.
 */
package com.peltelin.driver.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.peltelin.driver.R;
import com.peltelin.driver.sdk.DriverApplication;

public final class NotificationBuilder {

    private static final String CHANNEL_ID = "push_connection";

    public Notification build(int textRes) {
        return build(DriverApplication.getContext().getString(textRes));
    }

    public Notification build(String text) {
        Context context = DriverApplication.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
    }
}
