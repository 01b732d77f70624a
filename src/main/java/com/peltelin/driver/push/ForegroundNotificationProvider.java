/*
 * Keeps a foreground service's notification in step with the push link. updateState picks one
 * update per state. Each update re-posts the foreground notification with matching text, then
 * sends a local broadcast saying the link is online or offline. Each update first checks
 * PushClient2's actual connection and does nothing if that disagrees with the reported state or
 * the service is null.
 */
package com.peltelin.driver.push;

import android.app.Service;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.login.DriverLoginHelper;
import com.peltelin.driver.sdk.app.NotificationServiceProvider;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.ui.NotificationBuilder;

@com.didichuxing.foundation.chengjizcocqdp.chengjimxylmexph.chengjimxylmexph_2(chengjimxylmexph = NotificationServiceProvider.class)
public class ForegroundNotificationProvider implements NotificationServiceProvider {

    /**
     * One builder is reused for every notification this provider posts.
     */
    private NotificationBuilder notificationBuilder = new NotificationBuilder();

    @Override
    public void updateState(Service service, State state) {
        switch (state) {
            case OFFLINE:
                updateForegroundOffline(service);
                break;
            case CONNECTING:
                updateForegroundConnecting(service);
                break;
            case ONLINE:
                updateForegroundOnline(service);
                break;
            // Any other state leaves both the notification and the broadcasts untouched.
            default:
                break;
        }
    }

    private void updateForegroundConnecting(Service service) {
        // Connecting is shown only while push is disconnected, a service exists and the user is
        // logged in. Otherwise it returns before touching the notification or broadcasting.
        if (PushClient2.getInstance().isConnected() || service == null
                || !DriverLoginHelper.getInstance().isLoggedIn()) {
            return;
        }

        try {
            // The old notification is removed, then the same id R.string.app_name is posted with
            // new text. An exception from either call is printed, and the broadcast below is still
            // sent.
            service.stopForeground(true);
            service.startForeground(R.string.
                    app_name, notificationBuilder.build(R.string.push_notification_connecting_content));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Local receivers hear connecting as offline; this is the same action
        // updateForegroundOffline sends.
        Intent intent = new Intent("action_link_state_offline");
        LocalBroadcastManager.getInstance(AppHelper.getContext()).sendBroadcast(intent);
    }

    private void updateForegroundOnline(Service service) {
        if (!PushClient2.getInstance().isConnected() || service == null) {
            return;
        }

        // Text follows OnlineStatusManager: a connected link that is not online shows the end-off
        // text instead of the online text.
        String text = OnlineStatusManager.getInstance().isOnline() ? service.getString(
                R.string.push_notification_online_content) : service.getString(R.string.push_notification_end_off_content);
        try {
            service.stopForeground(true);
            service.startForeground(R.string.app_name, notificationBuilder.build(text));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("action_link_state_online");
        LocalBroadcastManager.getInstance(AppHelper.getContext()).sendBroadcast(intent);
    }

    private void updateForegroundOffline(Service service) {
        // Unlike connecting, offline does not require a logged-in user.
        if (PushClient2.getInstance().isConnected() || service == null) {
            return;
        }

        try {
            service.stopForeground(true);
            service.startForeground(R.string.app_name, notificationBuilder.build(R.string.push_notification_offline_content));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("action_link_state_offline");
        LocalBroadcastManager.getInstance(AppHelper.getContext()).sendBroadcast(intent);
    }

}
