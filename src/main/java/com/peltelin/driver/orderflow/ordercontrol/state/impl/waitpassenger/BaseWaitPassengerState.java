/*
 * A wait-for-passenger order state that listens for a local interrupt-result broadcast while it is
 * entered. On resume, or on a matching result, it sends a begin-charge request for the cached
 * current order. The request goes through OrderNetApi with a BeginChargeCallback, which routes
 * failures to handleNetError and responses to handleBeginChargeResponse. A success either opens an
 * intercept web page, or sets the order status to 4, broadcasts the change, starts the order and
 * moves to the next state. The receiver, its registered flag and the listener are shared state:
 * enter sets them up and exit tears them down.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.orderflow.common.net.model.NOrderBeginChargeResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NOrdersStatus;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.util.InterceptVerifyServiceImpl;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.servingcontroller.ServingHost;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.BaseState;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.webview.Config;
import com.peltelin.driver.sdk.webview.WebviewLauncher;
import com.peltelin.driver.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 等过状态，页面
 */
public abstract class BaseWaitPassengerState extends BaseState {

    /**
     * Keeps the receiver from being registered twice with LocalBroadcastManager, and from being
     * unregistered when it was never registered.
     */
    private boolean receiverRegistered;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            switch (action) {
                case "action_common_interrupt_result_callback_1":
                    // The listener is null before the first registration and after unregister, so
                    // a broadcast arriving then is dropped.
                    if (listener != null) {
                        // The scene defaults to 0 when the extra is absent; OrderIdMatchListener
                        // compares the oid with its own order id.
                        int scene = intent.getIntExtra("params_scene", 0);
                        String oid = intent.getStringExtra("params_oid");
                        String alterMsg = intent.getStringExtra("params_msg");
                        listener.onRun(scene, oid, alterMsg);
                    }
                    break;
            }
        }
    };

    @Override
    public void setServingHost(ServingHost servingController) {
        super.setServingHost(servingController);
    }

    @Override
    public void onEnter(Bundle args) {
        // With no current order, the state neither runs the base enter nor registers the receiver.
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }
        super.onEnter(args);
        registerReceiver();
    }

    /**
     * Built at each registration from the order that is current at that moment, so it only acts on
     * results for that order id.
     */
    private InterceptVerifyServiceImpl.RunCallback listener;

    private void createListener() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();

        listener = new OrderIdMatchListener(this, order);
    }

    private void registerReceiver() {
        if (!receiverRegistered) {
            createListener();

            receiverRegistered = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction("action_common_interrupt_result_callback_1");

            LocalBroadcastManager.getInstance(servingController.getActivity()).registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (receiverRegistered) {
            // Clearing the listener drops the captured order, so the next registration builds a
            // fresh one for whatever order is then current.
            listener = null;
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(servingController.getActivity()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        LoggerFacade.getInstance().info(tag, "WaitPassengerState === exit()");

        // Unregistering on exit stops interrupt results from sending beginCharge after the state
        // has been left.
        unregisterReceiver();
    }

    @Override
    public void onResume(Bundle args) {
        if (OrderCache.getInstance().getCurrentOrder() == null) {
            return;
        }

        // Every resume that finds a current order sends beginCharge again; the base onResume is
        // not called.
        sendBeginCharge();
    }

    protected void sendBeginCharge() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null || StringUtils.isEmpty(order.mOrderId)) {
            LoggerFacade.getInstance().info("Error , try to send beginCharge mOrder = null ");
            return;
        }

        LoggerFacade.getInstance().info("click startoff, try to send beginCharge");

        // Loading stays visible until the response handler or onError hides it.
        showLoading();
        // 发送订单状态变更前的广播
        Intent intent = new Intent("action_order_status_pre_changed");
        LocalBroadcastManager.getInstance(DriverApplication.getContext())
                .sendBroadcast(intent);
        // 发送 beginCharge
        OrderNetApi api = new OrderNetApi();
        api.beginCharge(order, createBeginChargeCallback());
    }

    void handleNetError(BaseNetResponse error) {
        // A failure whose error is null or has an empty message shows no toast.
        if (error != null && !StringUtils.isEmpty(error.errMsg())) {
            onError(error.errMsg());
        }
    }

    protected void handleBeginChargeResponse(NOrderBeginChargeResponse r,
                                                 String requestTag) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        String oid = (order != null) ? order.mOrderId : null;

        if (r != null) {
            if (r.getErrno() == 0) {
                if (order == null) {
                    hideLoading();
                    return;
                }
                // An intercept URL takes priority: the page opens with the order id and the cached
                // status is left unchanged, so the state does not advance. A later
                // interrupt-result broadcast with the same oid makes OrderIdMatchListener send
                // beginCharge again.
                if (r.data != null && !StringUtils.isEmpty(r.data.intercept_url)) {
                    openWebview(servingController.getActivity(), r.data.intercept_url, oid);
                    hideLoading();
                    return;
                } else {
                    // 修改订单状态
                    OrderCache.getInstance().setOrderStatus(requestTag, 4);
                    // 成功
                    handleChargeSuccess(r, requestTag);
                    OrderManager.activateOrder(OrderCache.getInstance().getCurrentOrder());
                    // 状态变更
                    processNext(null, "BaseWaitPassengerState");
                }
            } else if (r.getErrno() == 13059) {
                OrderManager.showOrderStatusError(
                        servingController.getActivity(), r, requestTag);
            } else {

                // Other errnos show the server message only when it is non-empty; loading is
                // hidden below either way.
                if (!StringUtils.isEmpty(r.getErrmsg())) {
                    onError(r.getErrmsg());
                }
            }
        } else {
            // A null response shows the default start-charge error string.
            showChargeError(null);
        }

        // Hides loading for the success, conflict, error and null-response paths.
        hideLoading();
    }

    /**
     * Subclasses can override this to supply another callback; the default ties responses back to
     * this state.
     */
    protected NetRequestCallback<NOrderBeginChargeResponse> createBeginChargeCallback() {
        return new BeginChargeCallback(this);
    }

    protected void openWebview(Context context, String link, String oid) {
        HashMap<String, Object> map = new HashMap<>(1);
        // The oid parameter is added only when it is non-empty, so the page can receive an empty
        // parameter map.
        if (!StringUtils.isEmpty(oid)) {
            map.put("oid", oid);
        }
        WebviewLauncher.launch(context, link, new Config.Builder().setParams(map).build());
    }

    public void onError(String msg) {
        hideLoading();
        showChargeError(msg);
    }

    /**
     * A null or empty message falls back to the driver_sdk_start_charge_error string resource.
     */
    public void showChargeError(String errr) {
        ToastUtil.show(StringUtils.isEmpty(errr) ? StringUtils.getString(
                DriverApplication.getContext(), R.string.driver_sdk_start_charge_error)
                : errr);
    }

    protected void handleChargeSuccess(NOrderBeginChargeResponse r, String requestTag) {
        // The reply's route plan is the travel's plan from now on: a carpool controller takes the
        // order to serve next from it.
        if (r.data != null && r.data.routeList != null) {
            RoutePlanUtil.setRoutePlanData(r.data.routeList);
        }
        // 发送订单状态变更的广播
        Intent intent = new Intent("action_order_status_after_changed");
        LocalBroadcastManager.getInstance(DriverApplication.getContext())
                .sendBroadcast(intent);

        if (r.data != null && !StringUtils.isEmpty(r.data.orders)) {
            updateOrdersStatus(r.data.orders);
        }

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();

        if (order == null) {
            return;
        }

        // 进入开始计程状态页面
        final boolean result = processOrderStatus(requestTag, order.mOrderId, 4);

        if (result) {
            return;
        }
    }

    private void updateOrdersStatus(List<NOrdersStatus> orders) {
        // 更新其他订单状态
        for (int i = 0; i < orders.size(); ++i) {
            NOrdersStatus ordersStatus = orders.get(i);

            NOrderInfo other = OrderCache.getInstance().getOrder(ordersStatus.oid);
            if (other != null) {
                // Status only moves forward. A cached 3 with an incoming 4 becomes 4 and gets the
                // destination update, while an incoming 2 is ignored; oids not found in the cache
                // are skipped.
                if (ordersStatus.status > other.mStatus) {
                    other.mStatus = ordersStatus.status;
                    // 更新目的地
                    updateOrderDestination(other, ordersStatus);
                }
            }

        }

    }

    private void updateOrderDestination(NOrderInfo other, NOrdersStatus ordersStatus) {
        // The destination is replaced only when the to text is non-empty and both coordinates are
        // non-zero, so a reported 0 latitude or longitude keeps the old destination.
        if (!StringUtils.isEmpty(ordersStatus.to) && ordersStatus.to_lat != 0 && ordersStatus.to_lng != 0) {
            other.mToAddr = ordersStatus.to_addr;
            other.mToLng = ordersStatus.to_lng;
            other.mToLat = ordersStatus.to_lat;
        }
    }

    @Override
    public int getStateType() {
        // Every wait-passenger subclass reports type 2 unless it overrides this.
        return 2;
    }
}
