/*
 * Opens the right order or station screen and turns background pushes into notifications. For
 * orders, a config switch picks between two routes: one resolves an explicit activity class and
 * starts it from the top activity, and the other sends an implicit action from the application
 * context. Orders and stations both go to the detail screen once past a status threshold, and to
 * the serving screen before it. Pushes produce a notification, and sometimes speech, only while
 * the app is in the background. It is the registry's OrderFlowRouter too: a fetched order or
 * station is dispatched through navigate, and an order page is opened, or replaces the serving page
 * of another order, by the order id; an order only offered goes to onPushReceived.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.didichuxing.foundation.provider.annotation.ServiceProvider;
import com.peltelin.driver.R;
import com.peltelin.driver.config.ConfigFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.OrderFlowRouter;
import com.peltelin.driver.sdk.app.OrderFlowServiceProvider;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.util.ActivityUtils;
import com.peltelin.driver.util.ChangePhoneHelper;

@ServiceProvider(value = OrderFlowServiceProvider.class)
public class OrderFlowHelperImpl implements OrderFlowServiceProvider, OrderFlowRouter {
    private static final String TRIP_END_SCENE = TripEndActivity.SCENE_TRIP_END;

    @Override
    public void navigate(NOrderInfo order, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        if (isStartTargetActivityEnabled()) {
            navigateToTrip(order, intent, scene);
        } else {
            navigateToOrder(order, intent, scene);
        }
    }

    @Override
    public void navigate(OrderDetailResponse.StationData data, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        navigateToStation(data, intent, scene);
    }

    @Override
    public void dispatchOrderServing(NOrderInfo order, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        navigate(order, intent, scene);
    }

    @Override
    public void dispatchStationOrder(OrderDetailResponse.StationData data, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        navigate(data, intent, scene);
    }

    /**
     * Opens the serving page of the order whose id is the uri, with the extras.
     */
    @Override
    public void startOrderPage(String uri, Bundle extras) {
        Intent intent = new Intent();
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("params_oid", uri);
        intent.setClassName(DriverApplication.getInstance().getContext(), resolveActivity("driver.intent.action.go.to.service", OrderServingActivity.class));
        intent.setFlags(268435456);
        DriverApplication.getInstance().getContext().startActivity(intent);
    }

    /**
     * For a won order (the grab's params_gopick_new_order), closes the serving page on the stack,
     * so that the page opened next for the order takes its place. An order that is only offered
     * (its id, pickup point, speech text and dialog-card flag, from the pull) is a pushed order:
     * it is handed to onPushReceived, and the page of the order in service stays.
     */
    @Override
    public void replacePage(String uri, Bundle extras) {
        if (extras == null || !extras.getBoolean("params_gopick_new_order")) {
            onPushReceived(uri, extras);
            return;
        }
        Activity serving = BaseRawActivity.getOrderServingActivity();
        if (serving != null) {
            serving.finish();
        }
    }

    /**
     * Finds which activity of this app answers the action in the default category, with the search
     * limited to the app's own package. A resolved class name wins; when nothing resolves, the
     * given class name comes back, so an explicit intent can always be built. The choice is
     * logged.
     */
    public static String resolveActivity(String action, Class<? extends Activity> targetActivityClass) {
        String targetActivityName = targetActivityClass.getName();
        Intent in = new Intent();
        in.setPackage(DriverApplication.getInstance().getContext().getPackageName());
        in.addCategory(Intent.CATEGORY_DEFAULT);
        in.setAction(action);
        ResolveInfo activityInfo = DriverApplication.getInstance().getContext().getPackageManager().resolveActivity(in, 0);
        if (activityInfo != null) {
            targetActivityName = activityInfo.activityInfo.name;
        }
        LoggerFacade.getInstance().info("OrderFlowHelperImpl#resolveActivityAction targetActivity = " + targetActivityName);
        return targetActivityName;
    }

    private void navigateToOrder(NOrderInfo order, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        // This route starts from the application context and relies on the action alone, with no
        // class name set. setFlags replaces any flags the caller had put on the intent.
        intent.setFlags(268435456);
        // Status 5 and above goes to detail, and lower statuses go to service. For example, status
        // 5 with no params_scene and scene USER_TRIGGER adds trip_end_params_scene and
        // params_scene 4. If the caller already set a nonzero params_scene, both extras are left
        // alone.
        if (order.mStatus >= 5) {
            // A missing extra and an explicit 0 read the same, so either one counts as unset.
            int scene2 = intent.getIntExtra("params_scene", 0);
            if (scene2 == 0) {
                if (scene == FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER || scene == FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER) {
                    intent.putExtra("trip_end_params_scene", TRIP_END_SCENE);
                }
                intent.putExtra("params_scene", 4);
            }
            intent.setAction("driver.intent.action.go.to.detail");
        } else {
            intent.setAction("driver.intent.action.go.to.service");
        }
        intent.putExtra("params_travel_id", order.mTravelId);
        DriverApplication.getInstance().getContext().startActivity(intent);
    }

    private void navigateToStation(OrderDetailResponse.StationData data, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        // The threshold differs from orders: stationStatus 3 and above reaches the detail screen,
        // and 2 and below reaches the serving screen. The scene extras follow the same rule as for
        // orders.
        if (data.stationStatus > 2) {
            int scene2 = intent.getIntExtra("params_scene", 0);
            if (scene2 == 0) {
                if (scene == FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER || scene == FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER) {
                    intent.putExtra("trip_end_params_scene", TRIP_END_SCENE);
                }
                intent.putExtra("params_scene", 4);
            }
            intent.setClassName(DriverApplication.getInstance().getContext(), resolveActivity("driver.intent.action.go.to.detail", TripEndActivity.class));
        } else {
            intent.setClassName(DriverApplication.getInstance().getContext(), resolveActivity("driver.intent.action.go.to.service", OrderServingActivity.class));
        }
        // The start goes through the top activity when there is one, and through the application
        // context otherwise. Any Throwable from startActivity is caught and dropped, so the caller
        // is not told when the screen fails to open.
        Context activity = RawActivity.getTopActivity();
        if (activity == null) {
            activity = DriverApplication.getInstance().getContext();
        }
        intent.putExtra("params_station_id", data.stationId);
        intent.setFlags(268435456);
        try {
            activity.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    private void navigateToTrip(NOrderInfo order, Intent intent, FlowServingOrderUtils.OrderDetailScene scene) {
        // Same status rule and scene extras as navigateToOrder, but the target is an explicit
        // class from resolveActivity, which falls back to TripEndActivity or OrderServingActivity.
        if (order.mStatus >= 5) {
            int scene2 = intent.getIntExtra("params_scene", 0);
            if (scene2 == 0) {
                if (scene == FlowServingOrderUtils.OrderDetailScene.AUTO_TRIGGER || scene == FlowServingOrderUtils.OrderDetailScene.USER_TRIGGER) {
                    intent.putExtra("trip_end_params_scene", TRIP_END_SCENE);
                }
                intent.putExtra("params_scene", 4);
            }
            intent.setClassName(DriverApplication.getInstance().getContext(), resolveActivity("driver.intent.action.go.to.detail", TripEndActivity.class));
        } else {
            intent.setClassName(DriverApplication.getInstance().getContext(), resolveActivity("driver.intent.action.go.to.service", OrderServingActivity.class));
        }
        Context activity = RawActivity.getTopActivity();
        if (activity == null) {
            activity = DriverApplication.getInstance().getContext();
        }
        intent.putExtra("params_travel_id", order.mTravelId);
        intent.setFlags(268435456);
        try {
            activity.startActivity(intent);
        } catch (Throwable th) {
        }
    }

    private boolean isStartTargetActivityEnabled() {
        return ConfigFacade.getInstance().getSwitchValue("driver_start_target_activity", true);
    }

    @Override
    public void onPushReceived(String s, Bundle bundle) {
        // Nothing is sent while the app is in the foreground or while a phone change is in
        // progress.
        if (ActivityUtils.isAppInBackground() && !ChangePhoneHelper.isChangingPhone()) {
            sendNotification(bundle);
        }
    }

    @Override
    public void onPushCleared(String s, Bundle bundle) {
    }

    // Shows a notification and speaks the push text while the app is in the background (Android O and above).
    private void sendNotification(Bundle bundle) {
        // NotificationChannel exists only from API 26, so older devices get neither a notification
        // nor speech.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        // A null bundle or an empty params_tts also means nothing is shown or spoken.
        if (bundle != null && !StringUtils.isEmpty(bundle.getString("params_tts"))) {
            Context mContext = AppHelper.getContext();
            String content = mContext.getString(R.string.push_notification_bg_notice, bundle.getString("params_tts", "星河司机端"));
            LoggerFacade.getInstance().info("OrderFlowHelperImpl#sendNotificationAndTts, content=" + content);
            // Speech runs only when params_order_type is 0 or absent; other order types get the
            // notification alone.
            if (bundle.getInt("params_order_type", 0) == 0) {
                TtsApiProxy.getInstance().speak(content, 4);
            }
            String action = "android.intent.action.notify";
            String category = "android.intent.category.notify";
            Intent intent = new Intent(action).addCategory(category).addFlags(270532608);
            // The millisecond clock, cast to int, serves as both the PendingIntent request code
            // and the notification id, so each push normally gets its own entry instead of
            // replacing the last one.
            int requestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, requestCode, intent, 134217728);
            String channelId = "default";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId).setContentIntent(pendingIntent).setContentTitle(mContext.getResources().getString(R.string.push_notification_title, "星河司机端")).setContentText(content).setTicker(content).setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true).setWhen(TimeUtils.getNowMillis()).setPriority(1);
            Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService("notification");
            String importanceName = "消息通知";
            int importance = 3;
            // The channel is registered on every call before notify, because from API 26 a
            // notification posted to an unregistered channel is not shown.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, importanceName, importance);
            notificationChannel.setDescription(AppHelper.getContext().getResources().getString(R.string.push_notification_title, "星河司机端"));
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(requestCode, notification);
            return;
        }
    }
}
