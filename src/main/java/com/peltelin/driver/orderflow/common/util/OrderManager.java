/*
 * Static helper that tracks whether an order is in progress and reacts to order state changes.
 * activateOrder sets the flag and stores the charging order id and the daemon preference.
 * onOrderEnded clears them only once OrderCache holds no active order. It also shows status-error,
 * confirm and progress dialogs, and sends intents carrying an order id under params_oid when an
 * order errors or changes.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.chengjimxylmexph.LocFrequency;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.orderflow.common.chengjimxylmexph.ServingPreferenceStore;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;

/**
 * 负责处理订单状态数据的变化
 */
public final class OrderManager {
    private OrderManager() {
        // Utility class
    }

    private static final int FALLBACK_DELAY_SECONDS = 25;

    /**
     * 订单是否已开始，行程中
     */
    private static boolean orderActive;

    public static boolean isOrderActive() {
        return orderActive;
    }

    public static void showOrderStatusError(final Activity activity, final NBaseResponse response, String oid) {
        // Does nothing if the order is not cached. Otherwise the order is removed from the cache
        // before the dialog is shown, so a later lookup for this oid finds nothing.
        final NOrderInfo orderInfo = OrderCache.getInstance().getOrder(oid);
        if (orderInfo != null) {
            OrderCache.getInstance().removeOrder(orderInfo.mOrderId);
            String logMsg = "order status error , cur=" + orderInfo.mStatus;
            LoggerFacade.getInstance().info(logMsg);
            try {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                String oid2 = orderInfo.mOrderId;
                dialog.show(response.getErrmsg(),
                        StringUtils.getString(DriverApplication.getInstance(), R.string.driver_sdk_i_know),
                        new OrderDialogCallback(dialog, oid2, orderInfo));
            } catch (Exception e) {
                // If building or showing the dialog throws, the message is shown as a toast and
                // the error intent is sent directly.
                ToastUtil.show(response.getErrmsg());
                sendOrderStatusError(orderInfo.mOrderId);
            }
        }
    }

    static void sendOrderStatusError(String oid) {
        Intent intent = new Intent("action_order_status_error");
        intent.putExtra("params_oid", oid);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getInstance()).sendBroadcast(intent);
    }

    public static void activateOrder(NOrderInfo orderInfo) {
        orderActive = true;
        CollectLocationInfoManager.getInstance().isRunning();
        ServingPreferenceStore.getInstance().putBoolean("daemon_service", true);
        // Location updates are set to a 1000 ms interval while the order runs.
        LocationServiceProxy.getInstance().setInterval(1000L);
        if (orderInfo != null) {
            String logMsg = ">>>  status=" + orderInfo.mStatus;
            LoggerFacade.getInstance().info(logMsg);
            ServingPreferenceStore.getInstance().setChargingOid(orderInfo.mOrderId);
        }
    }

    public static void onOrderEnded() {
        // State is cleared, and location updates go back to the normal interval, only when
        // OrderCache reports no active order, so ending one of several orders keeps tracking on.
        if (OrderCache.getInstance().getActiveOrderId() == null) {
            ServingPreferenceStore.getInstance().putBoolean("daemon_service", false);
            ServingPreferenceStore.getInstance().setChargingOid(null);
            orderActive = false;
            LocationServiceProxy.getInstance().setInterval(LocFrequency.LOCATE_FREQUENCY_NORMAL);
        }
    }

    public static void notifyOrderChanged(String oid) {
        // Ids rejected by StringUtils.isEmpty are dropped before any logging or sending.
        if (StringUtils.isEmpty(oid)) {
            return;
        }
        LoggerFacade.getInstance().info("OrderManager: notifyOrderChanged " + oid);
        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", oid);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getInstance().getAppContext()).sendBroadcast(intent);
    }

    public static void showConfirmDialog(String message, Activity activity) {
        if (activity == null) {
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        String buttonText = DriverApplication.getInstance().getResources().getString(R.string.driver_sdk_confirm);
        confirmDialog.show(message, buttonText, new ConfirmDialogListener(confirmDialog));
    }

    public static void showProgressDialog(Context context) {
        if (context != null) {
            // A null context is skipped, and FALLBACK_DELAY_SECONDS is passed as the last argument
            // to showMessage.
            ProgressDialogManager.getInstance().showMessage(context, false, 0, true, FALLBACK_DELAY_SECONDS);
        }
    }

    /**
     * Before a finish request: shows the progress dialog, which dismissProgressDialog dismisses when
     * the reply comes.
     */
    public static void prepareOrderEnd(Context context) {
        showProgressDialog(context);
    }

    /**
     * Only dismisses the progress dialog shown by showProgressDialog; the order response callbacks
     * call it as soon as a response arrives.
     */
    public static void dismissProgressDialog() {
        ProgressDialogManager.getInstance().dismiss();
    }
}
