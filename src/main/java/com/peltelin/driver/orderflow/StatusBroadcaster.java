/*
 * Turns order-flow and online-status broadcasts into two uniform local broadcasts, one carrying an
 * order id and order state, the other a 0/1 online flag. register adds a receiver for the source
 * actions to LocalBroadcastManager, and onReceive picks a builder by action. Every built Intent
 * goes through dispatchIntent, which adds the driver phone, sends it locally and logs it. Loading
 * the class also adds a second instance as an OnlineStatusManager listener, so starting or ending
 * a shift produces the same user-state broadcast.
 */
package com.peltelin.driver.orderflow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.config.ImConfig;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.sdk.DriverApplication;

/**
 * 监听订单状态及出车状态的变化，转换为订单/用户状态广播后通过本地广播分发
 * 订单状态：5 - 订单完成，7 - 订单取消，-1 - 状态异常
 */
public class StatusBroadcaster extends BroadcastReceiver implements OnlineStatusManager.OnlineStatusListener {
    static {
        // Runs once, when the class is first loaded, for example through register; it runs before
        // USER_STATE_ACTION and ORDER_STATE_ACTION are assigned, which works only because the
        // constructor reads neither.
        OnlineStatusManager.getInstance().addListener(new StatusBroadcaster());
    }
    public static final int STATE_UNKNOWN = -1;
    public static final String ORDER_STATE_KEY = "order_state";
    public static final String PHONE_KEY = "phone";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String USER_STATE_KEY = "user_state";
    /**
     * Both action names are built from the application's package name at class load, so
     * DriverApplication.getApplication() must already return the application then; for a package p
     * this gives p.action.DRIVER_USER_STATE_CHANGED.
     */
    public static final String USER_STATE_ACTION = DriverApplication.getApplication().getPackageName() + ".action.DRIVER_USER_STATE_CHANGED";
    public static final String ORDER_STATE_ACTION = DriverApplication.getApplication().getPackageName() + ".action.DRIVER_ORDER_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        Intent logIntent = null;
        // Both cancel actions map to the same state 7, and online and offline share one builder
        // because the user state is read from OnlineStatusManager rather than from the action; an
        // action with no case leaves logIntent null, which dispatchIntent drops.
        switch (action) {
            case OrderServingActions.finishSuccessAction:
                logIntent = buildFinishSuccessIntent(intent);
                break;
            case OrderServingActions.orderStatusChangedAction:
                logIntent = buildStatusChangedIntent(intent);
                break;
            case OrderCancelActions.canceledByDriverAction:
            case OrderCancelActions.cancelByPassengerAction:
                logIntent = buildCanceledIntent(intent);
                break;
            case OrderServingActions.statusErrorAction:
                logIntent = buildErrorIntent(intent);
                break;
            case "action_car_status_online":
            case "action_car_status_offline":
                logIntent = buildUserStateIntent();
                break;
        }

        dispatchIntent(logIntent);
    }

    private Intent buildFinishSuccessIntent(Intent intent) {
        Intent orderIntent = new Intent(ORDER_STATE_ACTION);
        orderIntent.putExtra(ORDER_ID_KEY, intent.getStringExtra("params_oid"));
        orderIntent.putExtra(ORDER_STATE_KEY, 5);
        return orderIntent;
    }

    private Intent buildStatusChangedIntent(Intent intent) {
        Bundle orderChangeBundle = intent.getBundleExtra("parameter_status_changed_bundle");
        if (orderChangeBundle == null) {
            return null;
        }
        String oid = orderChangeBundle.getString("parameter_order_change_oid", null);
        // A bundle without a status yields -1, the same value as STATE_UNKNOWN; for example oid
        // "42" with status 4 becomes ORDER_STATE_ACTION carrying order_id "42" and order_state 4.
        final int status = orderChangeBundle.getInt("parameter_order_change_status", -1);

        // Without an oid the change is not forwarded at all, unlike the finish, cancel and error
        // builders, which send even when params_oid is missing.
        if (TextUtils.isEmpty(oid)) {
            return null;
        }
        Intent orderIntent = new Intent(ORDER_STATE_ACTION);
        orderIntent.putExtra(ORDER_ID_KEY, oid);
        orderIntent.putExtra(ORDER_STATE_KEY, status);
        return orderIntent;
    }

    private Intent buildErrorIntent(Intent intent) {
        Intent orderIntent = new Intent(ORDER_STATE_ACTION);
        orderIntent.putExtra(ORDER_ID_KEY, intent.getStringExtra("params_oid"));
        orderIntent.putExtra(ORDER_STATE_KEY, -1);
        return orderIntent;
    }

    private Intent buildCanceledIntent(Intent intent) {
        Intent orderIntent = new Intent(ORDER_STATE_ACTION);
        orderIntent.putExtra(ORDER_ID_KEY, intent.getStringExtra("params_oid"));
        orderIntent.putExtra(ORDER_STATE_KEY, 7);
        return orderIntent;
    }

    private Intent buildUserStateIntent() {
        Intent userIntent = new Intent(USER_STATE_ACTION);
        // 1 means online and 0 offline, read when the Intent is built, so the value is whatever
        // OnlineStatusManager reports at that moment, not what the triggering event carried.
        userIntent.putExtra(USER_STATE_KEY,
                OnlineStatusManager.getInstance().isOnline() ? 1 : 0);
        return userIntent;
    }

    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The phone is added here so every outgoing Intent carries it, and before logging so the
        // log line shows it.
        intent.putExtra(PHONE_KEY, ImConfig.getInstance().getDriverPhone());
        // 通过本地广播分发订单/用户状态
        LocalBroadcastManager.getInstance(DriverApplication.getApplication()).sendBroadcast(intent);
        logStatus(intent);
    }

    @Override
    public void onStartOff(boolean success) {
        // The success flag is ignored: a user-state broadcast goes out whether or not the shift
        // change succeeded.
        Intent userStatusIntent = buildUserStateIntent();
        dispatchIntent(userStatusIntent);
    }

    @Override
    public void onEndOff(boolean success) {
        Intent userStatusIntent = buildUserStateIntent();
        dispatchIntent(userStatusIntent);
    }
    /**
     * Each call creates and registers a new receiver instance, so calling register twice delivers
     * every source broadcast to two receivers and sends each converted broadcast twice.
     */
    private static void registerActions(Context context) {
        StatusBroadcaster statusBroadcaster = new StatusBroadcaster();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(OrderServingActions.finishSuccessAction);
        intentFilter.addAction(OrderServingActions.orderStatusChangedAction);
        intentFilter.addAction(OrderCancelActions.canceledByDriverAction);
        intentFilter.addAction(OrderCancelActions.cancelByPassengerAction);
        intentFilter.addAction(OrderServingActions.statusErrorAction);
        intentFilter.addAction("action_car_status_online");
        intentFilter.addAction("action_car_status_offline");
        intentFilter.addAction(OrderServingActions.grabSuccessAction);
        LocalBroadcastManager.getInstance(context).registerReceiver(statusBroadcaster, intentFilter);
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private void logStatus(Intent intent) {
        String action = intent.getAction();
        String phone = intent.getStringExtra(PHONE_KEY);
        int userStatus = intent.getIntExtra(USER_STATE_KEY, -1);
        int orderStatus = intent.getIntExtra(ORDER_STATE_KEY, -1);
        String oid = intent.getStringExtra(ORDER_ID_KEY);
        StringBuilder logBuilder = new StringBuilder("StatusBroadcaster ");
        logBuilder.append("action =").append(action);
        logBuilder.append(" ,phone = ").append(phone);
        // The outgoing action decides which fields are logged; an extra not set on the Intent
        // reads as -1 or null.
        if (USER_STATE_ACTION.equalsIgnoreCase(action)) {
            logBuilder.append(" ,userStatus = ").append(userStatus);
        } else {
            logBuilder.append(" , orderStatus = ").append(orderStatus);
            logBuilder.append(" , oid = ").append(oid);
        }
        LoggerFacade.getInstance().info(logBuilder.toString());
    }
}
