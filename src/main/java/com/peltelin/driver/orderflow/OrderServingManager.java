/*
 * Drives the order-serving screen around the shared OrderCache singleton. startServing picks the
 * current order and starts location collection, attachController builds the serving controller
 * that fits the cached order or station, and clearServingData resets the cache when serving ends.
 * The static helpers are thin pass-throughs to the network client, preferences, grabber, finisher
 * and cache. The instance methods share only the servingController field, so attachController has
 * to run before getServingState or releaseController have anything to act on.
 */
package com.peltelin.driver.orderflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.collect.FilterOrderFactory;
import com.peltelin.driver.orderflow.common.OrderNULLException;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.chengjimxylmexph.ServingPreferenceStore;
import com.peltelin.driver.orderflow.common.util.FinishOrderUtil;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils;
import com.peltelin.driver.orderflow.common.util.OrderGrabber;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.OrderServingLauncher;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingController;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl.CarpoolServingController2;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl.NormalServingController;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl.StationCarpoolServingControllerV2;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;

public class OrderServingManager {
    /**
     * Set only by attachController and never cleared here, so after releaseController it still
     * points to the released controller.
     */
    private ServingController servingController;

    public void onCreateServing() {

    }

    /**
     * loadOrderInfo runs first, so the cached current order may be switched even on the early
     * return when a station is cached; with a station the method returns before the null check, so
     * a missing order throws only when no station exists.
     */
    public void startServing(Intent intent) throws Exception {
        NOrderInfo orderInfo = loadOrderInfo(intent);
        if (OrderCache.getInstance().getStation() != null) {
            return;
        }
        if (orderInfo == null) {
            throw new Exception("orde can not be null");
        }
        // The collection filter is built from the cache's current order, which loadOrderInfo has
        // just set, and collection mode is then set to 1.
        CollectLocationInfoManager.getInstance().setCurrentOrder(FilterOrderFactory.createFilterOrder(OrderCache.getInstance().getCurrentOrder()));
        //采集控制接口
        CollectLocationInfoManager.getInstance().setStatus(1);
    }

    private NOrderInfo loadOrderInfo(Intent intent) {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        String oid = (intent != null ? intent.getStringExtra("params_oid") : null);
        // The cached current order is kept unless it is missing or the Intent names a different
        // non-empty oid. For example, current order A and params_oid B look up B and make whatever
        // that lookup returns, even null, the current order. An empty oid with a current order
        // keeps it.
        if (orderInfo == null || (!StringUtils.isEmpty(oid)
                && !oid.equals(orderInfo.mOrderId))) {
            orderInfo = OrderCache.getInstance().getOrder(oid);

            OrderCache.getInstance().setCurrentOrder(orderInfo);
        }
        return orderInfo;
    }

    public OrderState getServingState() {
        if (servingController != null) {
            return servingController.getOrderState();
        }
        return null;
    }

    public void onResumeServing() {

    }

    public void onDestroyServing() {

    }

    public void releaseController() {
        if (servingController != null) {
            servingController.exitServing();
        }
    }

    public void attachController(Intent intent, FragmentActivity activity) {
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        OrderDetailResponse.StationData stationData = OrderCache.getInstance().getStation();

        // 创建控制器
        if (orderInfo != null) {
            LoggerFacade.getInstance().info("OrderServingActivity onAttachedToWindow");
            // Only mIsCarPool equal to 1 selects the carpool controller; any other value gets the
            // normal one.
            if (orderInfo.mIsCarPool == 1) {
                servingController = new CarpoolServingController2(activity);
            } else {
                servingController = new NormalServingController(activity);
            }
        }
        // A cached station overrides the order-based choice, so a carpool or normal controller
        // built just above is discarded; with neither order nor station the field keeps any
        // earlier controller, and start is called on that one again.
        if (stationData != null) {
            servingController = new StationCarpoolServingControllerV2(activity);
        }

        if (servingController != null) {
            servingController.startServing(intent);
        }
    }


    /**
     * Stops location collection and clears its filter, then resets every cache field that
     * startServing and the controllers rely on, with status code and mode back to 0.
     * clearServingOrder below is the narrower reset that keeps the station, status info and mode.
     * Plus data lives on the cached orders, so clearing the orders clears it too.
     */
    public void clearServingData() {
        CollectLocationInfoManager.getInstance().cancel();
        CollectLocationInfoManager.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setStation(null);
        OrderCache.getInstance().setStatusCode(0);
        OrderCache.getInstance().setStationActive(false);
        OrderCache.getInstance().setRoutePlanningStation(null);
        OrderCache.getInstance().setStatusInfo(null);
        OrderCache.getInstance().setMode(0);
    }

    /**
     * 获取当前服务的订单对象
     */
    public static NOrderInfo getCurrentServingOrder() throws Exception {
        // Unlike the instance methods, this gives callers an OrderNULLException instead of null
        // when no order is cached.
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            throw new OrderNULLException("getCurrentServingOrder can not be null");
        }
        return orderInfo;
    }

    public static void informStationStatusChange(String oid,
                                                 String stationId,
                                                 int fromStatus,
                                                 int toStatus,
                                                 NetRequestCallback<OrderDetailResponse> callback) {

        OrderNetApi orderNetClient = new OrderNetApi();
        orderNetClient.informStationStatusChange(oid, stationId, fromStatus, toStatus, callback);
    }

    /**
     * 获取订单详情
     */
    public static void loadOrderDetail(Intent params,
                                       IOrderServingCallbacks.OrderDetailCallback callback,
                                       FlowServingOrderUtils.OrderDetailScene scene) {
        FlowServingOrderUtils.fetchOrderDetail(params, callback, scene);
    }

    /**
     * 结束订单行程
     */
    public static void finishOrder(FragmentActivity activity, NOrderInfo orderInfo, IOrderServingCallbacks.ITripEndCallback callback, Bundle bundle) {
        FinishOrderUtil finishOrderUtil = new FinishOrderUtil(activity, orderInfo, callback, bundle);
        finishOrderUtil.finishOrder();
    }

    /**
     * 请求订单详情
     */
    public static void requestOrderDetail(String oid, String travelId, int isCarpoolStation, int invokeType,
                                          NetRequestCallback<OrderDetailResponse> callback) {
        new OrderNetApi().getOrderDetail(oid, travelId, isCarpoolStation, invokeType, callback);
    }

    public static void initLauncher() {
        OrderServingLauncher.fetchRunningOrder();
    }

    /**
     * An activity coming back to the front asks the server again for a running order, so that
     * its serving page is reopened.
     */
    public static void onRestart() {
        OrderServingLauncher.fetchRunningOrder();
    }

    /**
     * The flag lives in ServingPreferenceStore under daemon_service and reads false until
     * setDaemonServiceEnabled stores a value.
     */
    public static boolean isDaemonServiceEnabled() {
        return ServingPreferenceStore.getInstance().getBoolean("daemon_service", false);
    }

    public static void setDaemonServiceEnabled(boolean enabled) {
        ServingPreferenceStore.getInstance().putBoolean("daemon_service", enabled);
    }

    public static String getChargingOid(){
        return ServingPreferenceStore.getInstance().getChargingOid();
    }

    public static void initOrderManager(Activity activity) {
        OrderManager.showProgressDialog(activity);
    }

    public static void hideOrderSafetyDialog() {
        OrderManager.dismissProgressDialog();
    }

    public static boolean isOrderSafetyDialogShowing() {
        return ProgressDialogManager.getInstance().isShowing();
    }

    public static void startOrderGrab(FragmentActivity activity, NOrderInfo orderInfo, IOrderServingCallbacks.GrabOrderCallback grabCallback, IOrderServingCallbacks.ITripEndCallback tripEndCallback) {
        // A null activity or order makes the grab a silent no-op with no callback invoked;
        // otherwise the grab is started by the order's mOrderId.
        if (activity == null || orderInfo == null) {
            return;
        }
        OrderGrabber grabber = new OrderGrabber(activity, grabCallback);
        grabber.start(orderInfo.mOrderId);
    }

    public static NOrderInfo getOrder(String orderId) {
        return OrderCache.getInstance().getOrder(orderId);
    }

    public static void setServingOrderId(String orderId) {
        OrderCache.getInstance().setActiveOrderId(orderId);
    }

    /**
     * Also clears the order list and station-active flag, but leaves the station itself cached,
     * which still makes startServing return early.
     */
    public static void clearServingOrder() {
        OrderCache.getInstance().setCurrentOrder(null);
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setStationActive(false);
    }

    public static void setOrderStatus(String orderId, int status) {
        OrderCache.getInstance().setOrderStatus(orderId, status);
    }

    public static ArrayList<NOrderInfo> getOrderList(String travelId) {
        return OrderCache.getInstance().getOrdersByTravelId(travelId);
    }
}
