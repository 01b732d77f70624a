/*
 * Reacts to a passenger cancelling an order by broadcasting an alarm, setting the order's state,
 * and then taking one of three paths chosen by travel id and cached station: queue the order and
 * maybe open the home screen, refresh open order views, or launch the cancel page. Queued ids live
 * in pendingCancels, which handlePassengerCancelOrder fills and which showNextCancel and
 * manualCheckAndShow drain one id per call. One shared instance comes from getInstance, and
 * lastOrderId drops a repeat of the same cancel. Every accepted cancel ends with a local
 * broadcast.
 */
package com.peltelin.driver.orderflow.chengjimxylmexph.chengjimxylmexph.chengjimxylmexph;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndActivity;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.holder.cancel.CancelInfo;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.ActivityRouterProxy;
import com.peltelin.driver.sdk.util.ServingOrderUtil;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCancelManager {
    static final String TAG = "OrderCancelManager";

    /**
     * Order ids waiting for a cancel screen. The value is always 0 and is never read, so the map
     * works as a concurrent set, and its iteration order decides which id is shown next.
     */
    private final ConcurrentHashMap<String, Integer> pendingCancels = new ConcurrentHashMap<>();
    /**
     * Written only inside the synchronized handler. A second notice for the same order is ignored,
     * but a notice for a different order in between resets it.
     */
    private String lastOrderId;

    /**
     * The holder class is initialized on the first call, so exactly one instance is created with
     * no locking here.
     */
    public static OrderCancelManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OrderCancelManager() {
    }

    private static final class SingletonHolder {
        private static final OrderCancelManager INSTANCE = new OrderCancelManager();
    }

    public synchronized void handlePassengerCancelOrder(CancelInfo cancelInfo) {
        LoggerFacade.getInstance().info("OrderCancelManager handlePassengerCancelOrder");
        // Returns before lastOrderId changes, so a bad notice does not block a later valid one.
        if (cancelInfo == null || StringUtils.isEmpty(cancelInfo.orderId)) {
            LoggerFacade.getInstance().info(TAG, "intent or oid is null");
            return;
        }

        if (StringUtils.isEqual(cancelInfo.orderId, lastOrderId)) {
            return;
        }
        // Recorded before the side effects, so a repeat arriving after this point is dropped even
        // if a later step throws.
        lastOrderId = cancelInfo.orderId;
        sendCancelNoticeAlarm(cancelInfo.orderId);
        OrderServingManager.setOrderStatus(cancelInfo.orderId, 7);

        // An empty or "0" travel id takes the queue path. Any other id refreshes views when a
        // station is cached and otherwise opens the cancel page.
        if (StringUtils.isEmpty(cancelInfo.travelId) || "0".equals(cancelInfo.travelId)) {
            pendingCancels.put(cancelInfo.orderId, 0);
            checkCurrentOrderCancel(cancelInfo);
        } else if (hasActiveOrder()) {
            refreshOrderViews(cancelInfo);
        } else {
            launchCancelPage(cancelInfo);
        }
        // Runs after all three branches; a cancelled order (status 7 now) is not made the serving
        // order, and listeners always get the local broadcast.
        OrderServingManager.setServingOrderId(cancelInfo.orderId);
        sendCancelByPassenger(cancelInfo.orderId, cancelInfo.travelId, cancelInfo.text);
    }

    private void sendCancelNoticeAlarm(String oid) {
        Context context = DriverApplication.getAppContext();
        // The action is prefixed with the app's package name and goes out as a global broadcast,
        // not through LocalBroadcastManager.
        Intent intent = new Intent(context.getPackageName() + ".intent.action.CANCEL_NOTICE_ALARM");
        intent.putExtra("params_oid", oid);
        context.sendBroadcast(intent);
    }

    private void checkCurrentOrderCancel(CancelInfo cancelInfo) {
        TtsApiProxy.getInstance().stopSpeak(cancelInfo.ttsKey, 3);

        String currentOrderId = null;
        // Any exception, including one from a null serving order, leaves currentOrderId null,
        // which then counts as no order being served.
        try {
            currentOrderId = OrderServingManager.getCurrentServingOrder().mOrderId;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Matches case-insensitively. A cancel for some other order stays queued until
        // showNextCancel or manualCheckAndShow picks it up.
        if (StringUtils.isEmpty(currentOrderId) || cancelInfo.orderId.equalsIgnoreCase(currentOrderId)) {
            ServingOrderUtil.onServingOrderCanceled();
            showNextCancel();
        }
    }

    /**
     * Skips while the home activity is already on top, so an open cancel screen is not stacked
     * again. The id is removed only after startActivity returns.
     */
    public void showNextCancel() {
        boolean isCancelActivityOnTop = isCancelActivityOnTop();
        if (pendingCancels.keySet().iterator().hasNext() && !isCancelActivityOnTop) {
            // Takes a fresh iterator, so the id shown is the first in the map's current order, not
            // necessarily the oldest queued.
            String oid = pendingCancels.keySet().iterator().next();
            Intent intent = ActivityRouterProxy.getInstance()
                    .createTripEndIntent(DriverApplication.getAppContext())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("params_oid", oid);
            intent.putExtra("params_scene", 4);
            DriverApplication.getAppContext().startActivity(intent);
            pendingCancels.remove(oid);
            LoggerFacade.getInstance().info("onOrderCanceled -> action" + pendingCancels.get(oid));
        }
    }

    /**
     * 手动检查并展示待处理的取消订单页面
     */
    public void manualCheckAndShow() {
        // Unlike showNextCancel, this does not check the top activity. It also adds the trip-end
        // scene when the current order's subOrderStatus is 4100.
        if (pendingCancels.keySet().iterator().hasNext()) {
            String oid = pendingCancels.keySet().iterator().next();
            Intent intent = ActivityRouterProxy.getInstance()
                    .createTripEndIntent(DriverApplication.getAppContext())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("params_oid", oid)
                    .putExtra("params_scene", 4);
            NOrderInfo currentOrderInfo = OrderCache.getInstance().getCurrentOrder();
            if (null != currentOrderInfo && currentOrderInfo.subOrderStatus == 4100) {
                intent.putExtra("trip_end_params_scene", TripEndActivity.SCENE_TRIP_END);
            }
            DriverApplication.getAppContext().startActivity(intent);
            pendingCancels.remove(oid);
            LoggerFacade.getInstance().info("manualCheckAndShow -> action" + pendingCancels.get(oid));
        } else {
            LoggerFacade.getInstance().info("manualCheckAndShow -> action cancel map is NULL");
        }
    }

    /**
     * The from parameter carries the travel id. A null text is sent as an empty string, and an
     * empty orderId sends nothing.
     */
    public void sendCancelByPassenger(String orderId, String from, String text) {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }

        Intent cancelBySenLineIntent = new Intent("action_order_cancel_by_passenger");
        cancelBySenLineIntent.putExtra("params_oid", orderId);
        cancelBySenLineIntent.putExtra("params_travel_id", from);
        cancelBySenLineIntent.putExtra("params_text", text == null ? "" : text);
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(cancelBySenLineIntent);
    }

    /**
     * Returns false on any missing piece (no top activity, intent or component), which lets
     * showNextCancel go ahead.
     */
    private static boolean isCancelActivityOnTop() {
        BaseRawActivity topActivity = BaseRawActivity.getTopActivity();
        if (topActivity == null) {
            return false;
        }
        Intent intent = ActivityRouterProxy.getInstance().createTripEndIntent(DriverApplication.getAppContext());
        if (intent == null) {
            return false;
        }
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            return false;
        }
        return (topActivity.getClass().getName()).equals(cn.getClassName());
    }

    /**
     * A cached station is the only sign of an active order used here.
     */
    private static boolean hasActiveOrder() {
        return OrderCache.getInstance().getStation() != null;
    }

    private void launchCancelPage(CancelInfo cancelInfo) {
        if (cancelInfo == null || StringUtils.isEmpty(cancelInfo.orderId)) {
            return;
        }

        boolean hasOrderList = hasOrderList(cancelInfo.orderId, cancelInfo.travelId);
        // If the travel id still has orders, no page opens and only the spoken prompt is stopped.
        if (!hasOrderList) {
            Intent intent = ActivityRouterProxy.getInstance().createTripEndIntent(DriverApplication.getAppContext())
                    .putExtra("params_scene", 4)
                    .putExtra("params_oid", cancelInfo.orderId)
                    .putExtra("params_travel_id", cancelInfo.travelId);
            NOrderInfo currentOrderInfo = OrderCache.getInstance().getCurrentOrder();
            if (null != currentOrderInfo && currentOrderInfo.subOrderStatus == 4100) {
                intent.putExtra("trip_end_params_scene", TripEndActivity.SCENE_TRIP_END);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            DriverApplication.getAppContext().startActivity(intent);
        } else {
            TtsApiProxy.getInstance().stopSpeak(cancelInfo.ttsKey, 3);
        }
    }

    private void refreshOrderViews(CancelInfo cancelInfo) {
        // Both refresh actions go only to receivers registered with the local broadcast manager.
        TtsApiProxy.getInstance().stopSpeak(cancelInfo.ttsKey, 3);
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(new Intent("action_get_on_list_refresh"));
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(new Intent("action_order_detail_refresh"));
    }

    private boolean hasOrderList(String orderId, String from) {
        // orderId is not used. Only the travel id's list is checked, and a null or empty list
        // gives false.
        List list = OrderServingManager.getOrderList(from);
        return list != null && list.size() != 0;
    }
}
