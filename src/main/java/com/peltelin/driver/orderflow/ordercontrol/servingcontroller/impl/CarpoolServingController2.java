/*
 * Drives a carpool trip through pick-up, waiting and finish states by requesting a route plan and
 * making the cached current order whichever order the plan lists first. startServing sends the
 * first request and registers a local receiver, a CarpoolServingController2Receiver, which
 * re-plans, switches order or closes the activity. Replies reach chooseOrderByRoutePlan
 * through RoutePlanCallback. That method either switches to another order or hands off to
 * chooseOrderByLocalStatus, which moves the state machine or only broadcasts a notification.
 * changeReason and pendingBundle are shared: they are set before a transition and read by
 * buildStatusBundle, which clears pendingBundle so its extras go out once.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.collect.FilterOrderFactory;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.orderflow.common.OrderStatePoller;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanData;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.SendPassengerState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.GetPassengerState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.PageInterceptProxy;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼乘服务控制器
 */
public class CarpoolServingController2 extends BaseServingController {

    private static final int STATE_NONE = 0;

    private static final int STATE_UNUSED_ONE = 1;
    /**
     * Codes 1, 2 and 4 are the state types registered in registerStates, passed to
     * sendRoutePlanRequest and switched on in goNextState.
     */
    public static final int STATE_PICK = 1;
    private static final int STATE_UNUSED_TWO = 2;
    public static final int STATE_WAIT_PASSENGER = 2;
    private static final int STATE_UNUSED_THREE = 2;
    public static final int STATE_SEND = 3;
    // 订单完成
    public static final int STATE_FINISH = 4;

    public static final int STATE_IDLE = 0;
    private static final int STATE_ORDER_GRAB = 1;


    private OrderNetApi routePlanClient = new OrderNetApi();
    /**
     * Written into every status bundle as parameter_status_changed_reason; receiver actions,
     * startServing and goNextState set it, and it keeps its value until overwritten.
     */
    String changeReason = "";
    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller;
     * exitServing drops everything queued on it.
     */
    Handler handler = new Handler();
    //重试次数
    public Integer retryCount = 0;

    /**
     * Extras from buildOrderBundle, merged into the next status bundle and then cleared, so they
     * reach exactly one transition or notification.
     */
    private Bundle pendingBundle = null;

    private BroadcastReceiver receiver = new CarpoolServingController2Receiver(this);
    final Runnable timeoutTask = new CarpoolTimeoutTask(this);

    public CarpoolServingController2(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void registerStates() {
        // With no current order the activity finishes before any state is registered, so the state
        // machine stays empty.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            finishActivity();
            return;
        }
        this.stateMachine.registerState(STATE_PICK, GetPassengerState.class);
        this.stateMachine.registerState(STATE_WAIT_PASSENGER, NormalWaitPassengerState.class);
        this.stateMachine.registerState(STATE_FINISH, SendPassengerState.class);
    }

    @Override
    public void startServing(Intent intent) {
        LoggerFacade.getInstance().info("CarpoolServingController startServing");
        super.startServing(intent);
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // Location updates are asked for every 1000 ms while serving.
        LocationServiceProxy.getInstance().setInterval(1000L);
        // Waiting is the default starting code; only a grab-success intent starts at pick-up and
        // also records that reason.
        int state = STATE_WAIT_PASSENGER;
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("action_order_grab_success")) {
                state = STATE_PICK;
                changeReason = "action_order_grab_success";
            }
        }
        sendRoutePlanRequest(state, false);
        // The order is started only when the cache holds order ids for its trip.
        if (!StringUtils.isEmpty(OrderCache.getInstance().getOrderIds(order.mTravelId))) {
            OrderManager.activateOrder(order);
        }
        OrderStatePoller.getInstance().start();
        registerReceiver();
    }

    @Override
    public void exitServing() {
        super.exitServing();
        LoggerFacade.getInstance().info("CarpoolServingController exitServing");
        // Passing null removes every callback and message on handler, so no delayed work runs
        // after exit.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void stopServing() {
        // Stopping tears nothing down here; it only re-requests the plan with the waiting code.
        sendRoutePlanRequest(STATE_WAIT_PASSENGER, false);
    }

    boolean hasTravelOrders(String travelId) {
        // Returns true for an empty id as well as for a trip with at least one cached order; an id
        // whose count is 0 gives false.
        if (StringUtils.isEmpty(travelId) || OrderCache.getInstance().countOrdersByTravelId(travelId) > 0) {
            return true;
        }
        return false;
    }


    /**
     * 注册receiver
     */
    @Override
    protected void registerReceiver() {
        // Each action added here has a case in receiver; unregisterReceiver passes the same
        // receiver instance, which is what lets the manager remove it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_bottom_click");
        intentFilter.addAction("action_order_canceled_by_driver");
        intentFilter.addAction("action_order_finish_success");
        intentFilter.addAction("action_order_status_error");
        intentFilter.addAction("action.query.orderstate");
        intentFilter.addAction("action_order_grab_success");
        intentFilter.addAction("action_order_status_after_changed");
        intentFilter.addAction("action_order_change_route");
        intentFilter.addAction("action_order_cancel_by_passenger");
        intentFilter.addAction("order_station_has_unarrival_orders");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);

    }

    @Override
    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    /**
     * 按当前行程状态再次查询一次路线规划
     */
    void checkRoutePlan(NOrderInfo order) {
        // Orders that lack an order id or trip id are ignored; otherwise the plan is queried with
        // the trip's cached order ids and answered through OrderStateCallback.
        if (order == null || StringUtils.isEmpty(order.mOrderId) || StringUtils.isEmpty(order.mTravelId)) {
            return;
        }
        String status = OrderCache.getInstance().getOrderIds(order.mTravelId);
        routePlanClient.checkOrderStatus(status, new OrderStateCallback(this));
    }

    void sendRoutePlanRequest(int stateCode, boolean forceRefresh) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // The location service started here is stopped by RoutePlanCallback on success or error.
        // The callback keeps stateCode and forceRefresh so onRetry can repeat this exact request,
        // and the current retryCount goes along with it.
        OrderManager.showProgressDialog(activity);
        new RoutePlanUtil().startRoutePlan(order.mTravelId, stateCode, new RoutePlanCallback(this, forceRefresh, stateCode), activity, retryCount);
    }

    /**
     * 切换到下一个状态
     */
    @Override
    public void goNextState(Object stateType) {
        LoggerFacade.getInstance().info("CarpoolServingController will goNextState");
        OrderState currentState = this.stateMachine.getCurrentState();
        if (currentState == null) {
            return;
        } else {
            // The order extras and the bottom-click reason are captured before the base class
            // moves on, and the next status bundle built here picks them up.
            pendingBundle = buildOrderBundle();
            changeReason = "action_order_bottom_click";
            super.goNextState(stateType);
            // currentState was read before the base call, so this switches on the type being left.
            // Leaving pick-up or waiting triggers a route-plan choice; any other type, such as
            // finish, ends here.
            switch (currentState.getStateType()) {
                case STATE_PICK:
                case STATE_WAIT_PASSENGER:
                    chooseOrderByRoutePlan(currentState.getStateType(), false);
                    break;
            }
        }
    }

    /**
     * 按路径规划结果选择订单
     * 1. 路径规划首单与当前订单不同时，切换到该订单；本地找不到该订单则提示重试
     * 2. 路径规划首单与当前订单相同时，按本地订单状态继续
     * 3. 路径规划结果为空时，提示重试
     */
    final void chooseOrderByRoutePlan(int nextStatus, boolean forceRefresh) {
        LoggerFacade.getInstance().info("CarpoolServingController choseOrderByRoutePlan");
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        // The list comes from RoutePlanUtil's static getter, not from the dataList handed to
        // RoutePlanCallback; only its first entry decides the outcome.
        List<NRoutePlanData> dataList = RoutePlanUtil.getRoutePlanData();
        if (StringUtils.isNotEmpty(dataList)) {
            String routePlan = dataList.get(0).mOid;
            if (routePlan.equals(order.mOrderId)) {
                chooseOrderByLocalStatus();
            } else {
                NOrderInfo pickOrder = OrderCache.getInstance().getOrder(dataList.get(0).mOid);
                if (pickOrder == null) {
                    showRoutePlanDialog(activity, "\u8def\u7ebf\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                } else {
                    changeToOtherOrder(pickOrder);
                }
            }
            return;
        }
        LoggerFacade.getInstance().info("CarpoolServingController RoutePlan list empty");
        showRoutePlanDialog(activity, "\u8def\u7ebf\u89c4\u5212\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
    }


    /**
     * 根据订单状态选择下一次行为
     */
    private void chooseOrderByLocalStatus() {
        LoggerFacade.getInstance().info("CarpoolServingController choseOrderByLocalOrderStatus");
        NOrderInfo cacheOrder = OrderCache.getInstance().getCurrentOrder();
        if (cacheOrder == null) {
            return;
        }
        NOrderInfo sqOrder = OrderCache.getInstance().getOrder(cacheOrder.mOrderId);
        // If the cached copy is missing or its status is not 1, 2 or 4, the trip's first order is
        // made current instead. If that order has the current id, changeToOtherOrder changes
        // nothing. With no trip orders left, the activity finishes.
        if (sqOrder == null || !isActiveState(sqOrder.mStatus)) {
            ArrayList<NOrderInfo> orderInfoList = OrderCache.getInstance().getOrdersByTravelId(cacheOrder.mTravelId);
            if (StringUtils.isNotEmpty(orderInfoList)) {
                changeToOtherOrder(orderInfoList.get(0));
            } else {
                finishActivity();
            }
            return;
        }
        int status = sqOrder.getStatusCode();
        OrderState currentState = this.stateMachine.getCurrentState();
        // With no active state, the extras are captured and the machine enters the order's status
        // with an empty origin id and old status -1.
        if (currentState == null) {
            pendingBundle = buildOrderBundle();
            realGoNextState(status, "", -1);
            return;
        }
        int nowStatus = currentState.getStateType();
        // A status different from the active type moves the machine and records the current order
        // id and the type being left. An equal status keeps the state and only broadcasts the
        // bundle: status 2 while in state 2 broadcasts.
        if (status != nowStatus) {
            realGoNextState(status, cacheOrder.mOrderId, nowStatus);
        } else {
            broadcastOrderNotification();
        }
        LoggerFacade.getInstance().info("go_pick  choseOrderContinue:" + status);
    }

    /**
     * 切换到其他订单
     *
     * @param order 要切换到的订单
     */
    final void changeToOtherOrder(NOrderInfo order) {
        LoggerFacade.getInstance().info("CarpoolServingController changeToOtherOrder");
        NOrderInfo last = OrderCache.getInstance().getCurrentOrder();
        // A missing target or current order falls back to choosing by local status, which may
        // itself call back here with the trip's first order.
        if (order == null || last == null) {
            chooseOrderByLocalStatus();
            return;
        }
        NOrderInfo orderInfo = order;
        // Switching to the order that is already current is a no-op. Otherwise the cache, the
        // location filter and the state machine all move to the new order, with the previous
        // order's id and status recorded as the origin.
        if (!last.mOrderId.equals(order.mOrderId)) {
            LoggerFacade.getInstance().info("CarpoolServingController changeMOrder orderId : " + order.mOrderId + ", orderStatus: " + order.mStatus);
            LoggerFacade.getInstance().info(logTag, "CarpoolServingController changeMOrder orderId : " + order.mOrderId + ", orderStatus: " + orderInfo.mStatus);
            OrderCache.getInstance().setCurrentOrder(order);
            CollectLocationInfoManager.getInstance().setCurrentOrder(FilterOrderFactory.createFilterOrder(order));
            // Extras are captured here only when no state is active; with an active state, any
            // pendingBundle left earlier is what gets merged.
            if (this.stateMachine.getCurrentState() == null) {
                pendingBundle = buildOrderBundle();
            }
            realGoNextState(order.getStatusCode(), last.mOrderId, last.mStatus);
        }
    }

    private void realGoNextState(int nextState, String orderId, int oldStatus) {
        LoggerFacade.getInstance().info("CarpoolServingController  realGoNextState");
        // The state machine receives no extra object, only a bundle with the reason, the origin
        // order id and the old status.
        Bundle bundle = buildStatusBundle(orderId, oldStatus);
        this.stateMachine.changeState(nextState, null, bundle);
    }

    private void broadcastOrderNotification() {
        // The notification uses an empty origin id and status -1, the same values used when no
        // state was active.
        Bundle bundle = buildStatusBundle("", -1);
        Intent intent = new Intent("action_carpool_order_notification");
        intent.putExtra("parameter_status_changed_bundle", bundle);
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(intent);
    }

    private Bundle buildStatusBundle(String orderId, int oldStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("parameter_status_changed_reason", changeReason);
        bundle.putString("parameter_status_from_order_id", orderId);
        bundle.putInt("parameter_status_from_order_status", oldStatus);
        // Bundle.putAll lets pending extras overwrite the three status keys when names match;
        // clearing afterwards keeps them out of any later bundle.
        if (pendingBundle != null) {
            bundle.putAll(pendingBundle);
            pendingBundle = null;
        }
        return bundle;
    }

    private void showRoutePlanDialog(Context context, String title) {
        LoggerFacade.getInstance().info("CarpoolServingController RoutePlan dialog show");
        if (context == null) {
            return;
        }
        // The dialog has one button, typed 1 and labelled with the retry string. Its outcome goes
        // to a ServingAccessCallback bound to this controller.
        NInterceptPageInfo info = new NInterceptPageInfo.Builder().setTitle(title).setWindowSize(1).
                addButton(new NInterceptPageInfo.InterceptPageButton.Builder().setType(1).setText(context.getString(R.string.retry_title)).build()).build();
        PageInterceptProxy.getInstance().intercept(context, null, info, null, new ServingAccessCallback(this));
    }

    private boolean isActiveState(int status) {
        // Only statuses 1, 2 and 4 count as active; 0 or 3 give false, which makes
        // chooseOrderByLocalStatus move to the trip's first order.
        if (status == 1 || status == 2 || status == 4) {
            return true;
        }
        return false;
    }
}
