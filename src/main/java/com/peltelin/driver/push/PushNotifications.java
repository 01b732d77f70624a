/*
 * Static shortcuts that ask the push channel, through PushManager, to show an online or retry
 * notification. They also cancel notification id 0 via the system NotificationManager.
 */
package com.peltelin.driver.push;

import android.app.NotificationManager;
import android.content.Context;

import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.homepage.control.OnlineStatusManager;

public final class PushNotifications {
    private PushNotifications() {
    }

    public static void showOnline() {
        PushManager.getInstance(AppHelper.getContext()).showPushNotification("show_online");
    }

    public static void showRetry() {
        PushManager.getInstance(AppHelper.getContext()).showPushNotification("show_retry");
    }

    public static void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) AppHelper.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 0 is cancelled; notifications posted under any other id remain.
        notificationManager.cancel(0);
    }

    /** Brings the push notification in line with the driver's state: online shown, offline gone. */
    public static void update() {
        if (OnlineStatusManager.getInstance().isOnline()) {
            showOnline();
        } else {
            cancelNotification();
        }
    }
}
