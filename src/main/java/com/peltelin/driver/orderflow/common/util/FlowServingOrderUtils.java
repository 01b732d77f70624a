/*
 * Static helpers that turn an order intent into an order-detail request and route the result to
 * the serving or station page. fetchOrderDetail reads the order id, the comma-separated id list,
 * the travel id and the business type from the intent. It passes them with an OrderDetailCallback
 * to OrderServingManager, and that callback later calls back into dispatchOrderServing,
 * isAllSubOrderDone, sendOrderGrabSuccess and requestOrderCard. The sub-order and station checks
 * read the shared OrderCache singleton, so their answers depend on what the cache holds when the
 * response arrives.
 */
package com.peltelin.driver.orderflow.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.broadorder.ordercard.chengjimxylmexph.OrderCardDialogFragment;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NOrderCardResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.net.chengjimxylmexph.SceneApi;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.OrderFlowProxy;
import com.peltelin.driver.sdk.util.DialogManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class FlowServingOrderUtils {

    /**
     * 获取行程详情场景
     */
    public enum OrderDetailScene {
        /**
         * The scene decides how dispatchOrderServing treats a finished travel or a station.
         * BROAD_ORDER and RUNNING_ORDER skip the dispatch entirely, while H5, AUTO_TRIGGER and
         * USER_TRIGGER switch the serving page type instead.
         */
        BROAD_ORDER,//新订单
        RUNNING_ORDER,//进行中
        H5,
        AUTO_TRIGGER,//自动
        USER_TRIGGER//用户触发
    }

    private FlowServingOrderUtils() {
    }

    /**
     * Reads the id list from the nested bundle under new_order_params_needed. A missing intent or
     * bundle yields an empty string, but a bundle without params_oids yields null from getString.
     */
    private static String getOidsFromIntent(Intent intent) {
        if (intent == null) {
            return "";
        }
        Bundle b = intent.getBundleExtra("new_order_params_needed");
        if (b == null) {
            return "";
        }
        return b.getString("params_oids");
    }

    /**
     * Returns without a request only when all four inputs are empty or zero. For example, with oid
     * empty, oids "a,b" and travelId "t", it picks "a,b" and requests detail for "a". The callback
     * gets both the raw oid and oids so that a later order card request can reuse them.
     */
    public static void fetchOrderDetail(final Intent bizIntent, final IOrderServingCallbacks.OrderDetailCallback callback, final OrderDetailScene scene) {
        final String oids = getOidsFromIntent(bizIntent);
        final String oid = bizIntent == null ? null :
                bizIntent.getStringExtra("params_oid");
        final String travelId = bizIntent == null ? "" : bizIntent.getStringExtra("params_travel_id");
        final int businessType = bizIntent == null ? 0 : bizIntent.getIntExtra("params_business_type", 0);
        if (StringUtils.isEmpty(oid)
                && StringUtils.isEmpty(oids)
                && StringUtils.isEmpty(travelId)
                && businessType == 0) {
            return;
        }
        // oid为空时取oids，多个时取第一个
        final String first;
        if (StringUtils.isEmpty(oid)) {
            first = oids;
        } else {
            first = oid;
        }
        // The split keeps only the text before the first comma, so "123,456" requests 123. The
        // callback's request id is the raw oid, which may be empty.
        OrderServingManager.requestOrderDetail(first.contains(",") ? first.split(",")[0] : first, travelId, businessType, 1,
                new OrderDetailCallback(oid, travelId, businessType, callback, scene, bizIntent, oid, oids));
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app process see the
     * grabbed order id and the original parameter bundle.
     */
    static void sendOrderGrabSuccess(String orderId, Bundle bundle) {
        Intent intent = new Intent("action_order_grab_success");
        intent.putExtra("params_oid", orderId);
        intent.putExtra("new_order_params_needed", bundle);
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * True only if every cached order for the travel has subOrderStatus 4100. An empty list also
     * returns true, because the loop never runs.
     */
    static boolean isAllSubOrderDone(String travelId) {
        List<NOrderInfo> orderInfoList = OrderCache.getInstance()
                .getOrdersByTravelId(travelId);
        for (NOrderInfo orderInfo : orderInfoList) {
            if (orderInfo.subOrderStatus != 4100) {
                return false;
            }
        }
        return true;
    }

    public static boolean isOnStation() {
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        // Station mode needs both a cached station and a cached city code of exactly 0. Any
        // nonzero city code gives false even when a station is cached.
        boolean shouldOpen4Station = OrderCache.getInstance().getCityCode() == 0;
        return shouldOpen4Station && station != null;
    }

    /**
     * Needs a FragmentActivity context, otherwise it returns silently after logging. The response
     * is handled by OrderCardCallback, which is given only oid and oids.
     */
    public static void requestOrderCard(String oid, String oids, String travelId, int businessType, Context context) {
        LoggerFacade.getInstance().info("NAVI_BEFORE", "dOrderCard request");
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;

        new SceneApi().getOrderCard(oid, oids, businessType, travelId,
                new OrderCardCallback(oid, oids));
    }

    /**
     * Skips a null or finishing activity so the dialog is not shown on a closing window. Display
     * is handed to DialogManager with the activity's support fragment manager.
     */
    static void showOrderCard(FragmentActivity activity, NOrderCardResponse response) {
        if (activity == null) {
            return;
        }
        if (!activity.isFinishing()) {
            final OrderCardDialogFragment orderCard = new OrderCardDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(OrderCardDialogFragment.ARG_DATA, response);
            orderCard.setArguments(args);
            DialogManager.getInstance().show(activity.getSupportFragmentManager(), orderCard);
        }
    }

    /**
     * Posts the whole response on the default EventBus, so subscribers receive it by the
     * NOrderCardResponse type.
     */
    static void postOrderCardEvent(NOrderCardResponse response) {
        EventBus.getDefault().post(response);
    }

    static void dispatchOrderServing(NOrderInfo orderInfo, Intent intent, OrderDetailScene scene) {
        // 进行中或新订单场景下，子单全部结束或在站点时不分发
        if (scene == OrderDetailScene.RUNNING_ORDER || scene == OrderDetailScene.BROAD_ORDER) {
            if (isAllSubOrderDone(orderInfo.mTravelId) || isOnStation()) {
                return;
            }
        }
        // For H5 and the trigger scenes the page type extra is set instead of skipping the
        // dispatch. The station check runs second, so when both conditions hold,
        // station_travel_page overwrites travel_page.
        if ((scene == OrderDetailScene.H5 || scene == OrderDetailScene.USER_TRIGGER || scene == OrderDetailScene.AUTO_TRIGGER)
                && isAllSubOrderDone(orderInfo.mTravelId)) {
            intent.putExtra("params_order_serving_type", "travel_page");
        }
        if ((scene == OrderDetailScene.H5 || scene == OrderDetailScene.USER_TRIGGER || scene == OrderDetailScene.AUTO_TRIGGER)
                && isOnStation()) {
            intent.putExtra("params_order_serving_type", "station_travel_page");
        }
        // Every path that did not return above ends here, and the intent carries whatever page
        // type was set.
        OrderFlowProxy.getInstance().dispatchOrderServing(orderInfo, intent, scene);
    }

}
