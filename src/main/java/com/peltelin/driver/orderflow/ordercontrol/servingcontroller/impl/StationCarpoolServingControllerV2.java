/*
 * Controls a station carpool page whose states follow the station status rather than the order
 * status: type 1 is ButtonChangeState and type 2 is ButtonChangeSwitchState. startServing
 * registers the receiver and reports a station change to the server with the cache's last tag;
 * StationCarpoolOrderDetailCallback handles the reply. goNextState compares the cached current
 * station with the target station. It then switches to the target station, or enters the state
 * that matches the target's status, or broadcasts a carpool notification when that status equals
 * the current state. pendingBundle carries the order bundle built in goNextState to the next state
 * change or notification, and it is used only once.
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
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.ButtonChangeSwitchState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.ButtonChangeState;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * 站点拼车
 */
public class StationCarpoolServingControllerV2 extends BaseServingController {
    /**
     * This static field hides the base class's instance logTag, so code in this class always logs
     * under this fixed name.
     */
    private static final String logTag = "StationCarpoolServingControllerV2";
    private OrderNetApi netClient = new OrderNetApi();
    /**
     * Set to the bottom-click action every time goNextState gets past its null check.
     */
    String lastAction = "";
    /**
     * Bound to the looper of the thread that constructs the controller.
     */
    Handler handler = new Handler();
    public Integer retryCount = 0;
    private Bundle pendingBundle = null;
    /**
     * StationCarpoolRunnable gets a reference to this controller.
     */
    final Runnable stationRunnable = new StationCarpoolRunnable(this);

    public StationCarpoolServingControllerV2(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void registerStates() {
        stateMachine.registerState(1, ButtonChangeState.class);
        stateMachine.registerState(2, ButtonChangeSwitchState.class);
    }

    @Override
    public void startServing(Intent host) {
        LoggerFacade.getInstance().info(logTag, "StationCarpoolServingControllerV2 startServing");
        // The base startServing only logs; the receiver is registered before the report so that
        // later refresh broadcasts are not missed.
        super.startServing(host);
        LocationServiceProxy.getInstance().setInterval(1000L);
        registerReceiver();
        // Reports right away on start, so the first state is driven by the server's reply rather
        // than by a local status.
        informStationChange(OrderCache.getInstance().getLastTag());
    }

    @Override
    public void stopServing() {

    }

    @Override
    public void exitServing() {
        super.exitServing();
        LoggerFacade.getInstance().verbose(logTag, "StationCarpoolServingControllerV2 exitServing");
    }

    @Override
    protected void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_bottom_click");
        filter.addAction("action_station_status_changed");
        filter.addAction("action_inform_station_status_changed");
        filter.addAction("action_order_detail_refresh");
        filter.addAction("action_recent_travel_cancel");
        LocalBroadcastManager.getInstance(activity).registerReceiver(stateReceiver, filter);
    }

    @Override
    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(stateReceiver);
    }

    /**
     * The receiver registered for the page's broadcasts: a bottom click (a station button) resumes
     * the current state with the click's extras, which reports the station change to the server.
     */
    private final BroadcastReceiver stateReceiver = new StationCarpoolServingControllerV2Receiver(this);

    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_order_bottom_click".equals(action)) {
                NOrderInfo curOrderInfo = OrderCache.getInstance().getCurrentOrder();
                if (curOrderInfo == null || StringUtils.isEmpty(curOrderInfo.mOrderId)) {
                    return;
                }
                Bundle bottomBundle = intent.getBundleExtra("parameter_status_changed_bundle");
                if (bottomBundle == null) {
                    return;
                }
                String changeId = bottomBundle.getString("parameter_order_change_oid");
                // A click only refreshes the page and never calls goNextState directly; the match
                // on the nested order id is case-sensitive.
                if (StringUtils.isEmpty(changeId) || !changeId.equals(curOrderInfo.mOrderId)) {
                    return;
                }
                refreshServingPage();
            }//告知服务器站点信息变更
            else if ("action_inform_station_status_changed".equals(action)
                    || "action_order_detail_refresh".equals(action)) {
                // Both actions resend the report with whatever last tag the cache holds at that
                // moment.
                informStationChange(OrderCache.getInstance().getLastTag());
            } else if ("action_recent_travel_cancel".equals(action)) {
                String id = intent.getStringExtra("parameter_order_change_oid");
                NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
                if (orderInfo == null || StringUtils.isEmpty(orderInfo.mOrderId)) {
                    return;
                }
                // Matches case-insensitively; an empty id never closes the page.
                if (!StringUtils.isEmpty(id) && id.equalsIgnoreCase(orderInfo.mOrderId)) {
                    finishActivity();
                }
            }
        }
    };

    /**
     * 告诉服务器，站点信息变更
     */
    void informStationChange(String currentTag) {
        // OrderManager is given this activity before the request, so the callback path can reach
        // it.
        OrderManager.showProgressDialog(activity);
        netClient.informStationStatusChange(null, currentTag, 1, 2, new StationCarpoolOrderDetailCallback(this));
    }

    /**
     * 进入下个状态
     *
     * @param param
     */
    @Override
    public void goNextState(Object param) {
        LoggerFacade.getInstance().info("StationCarpoolServingControllerV2 will goNextState");
        OrderState currentState = stateMachine.getCurrentState();
        if (currentState == null) {
            return;
        }

        // Built before any state change so that the next change receives the current order and
        // station; buildStateBundle clears it after copying.
        pendingBundle = buildOrderBundle();
        lastAction = "action_order_bottom_click";

        super.goNextState(param);

        // Types 1 and 2 both defer to the cached order detail; any other type does nothing.
        switch (currentState.getStateType()) {
            case 1:
            case 2:
                chooseOrderByOrderDetail();
                break;
            default:
                break;
        }
    }

    /**
     * 通过订单详情确定进入的状态
     */
    final void chooseOrderByOrderDetail() {
        LoggerFacade.getInstance().info(logTag, "StationCarpoolServingControllerV2 chooseOrderByOrderDetail");
        OrderDetailResponse.StationData stationDataCur = OrderCache.getInstance().getStation();
        // Without a cached current station nothing happens and the state stays as it is.
        if (stationDataCur == null) {
            return;
        }
        OrderDetailResponse.StationData stationDataNext = OrderCache.getInstance().getTargetStation();
        if (stationDataNext != null) {
            LoggerFacade.getInstance().info(logTag, "StationCarpoolServingControllerV2 --->>>  CurrentStationId : " + stationDataCur.stationId + " NextStationId: " + stationDataNext.stationId);
            //first check do the order need change , different current station and next station
            if (!stationDataCur.stationId.equals(stationDataNext.stationId)) {
                OrderDetailResponse.StationData storedDestStationData = OrderCache.getInstance().getStationById(stationDataNext.stationId);
                // The target must also be cached under its id; if it is not, the switch is dropped
                // and the state is left unchanged.
                if (storedDestStationData == null) {
                    LoggerFacade.getInstance().debug(logTag + " stationData empty");
                    return;
                } else {
                    stationDataNext = OrderCache.getInstance().getTargetStation();
                    // The target is stored with putStation before changeToOtherOrder runs, and
                    // that method still reads the old station through getStation before it calls
                    // setStation.
                    OrderCache.getInstance().putStation(stationDataNext);
                    changeToOtherOrder(stationDataNext);
                }
            } else {
                chooseStationByLocalStatus();
            }
        } else {
            LoggerFacade.getInstance().info(logTag + " nextStationData empty");
        }
    }

    /**
     * 根据本地信息确定进入下个状态，默认确定可以
     */
    private void chooseStationByLocalStatus() {
        LoggerFacade.getInstance().info(logTag + " choseStationByLocalStationStatus");
        OrderDetailResponse.StationData stationDataCur = OrderCache.getInstance().getStation();
        OrderDetailResponse.StationData nextStationData = OrderCache.getInstance().getTargetStation();

        if (stationDataCur == null) {
            return;
        } else {
            // The status that picks the state comes from the target station. Example: target
            // status 2 while the page is in state 1 calls changeState(2); status 2 in state 2
            // sends the notification instead.
            int currentStationStatus = nextStationData.stationStatus;
            OrderState state = stateMachine.getCurrentState();

            //存储最新接口数据
            OrderCache.getInstance().putStation(nextStationData);
            OrderCache.getInstance().setStation(nextStationData);
            // With no state entered yet, a fresh bundle is built and the state is entered straight
            // from the target's status.
            if (state == null) {
                pendingBundle = buildOrderBundle();
                realGoNextState(currentStationStatus, "", -1);
                return;
            }
            int currentStationLocalStatus = state.getStateType();

            //不一致直接进
            if (currentStationStatus != currentStationLocalStatus) {
                realGoNextState(currentStationStatus, stationDataCur.stationId, currentStationLocalStatus);
            } else {
                sendCarpoolOrderNotification();
            }
        }
    }

    /**
     * 由订单详情确定站点切换后，重新确定状态
     *
     * @param nextStationData
     */
    private void changeToOtherOrder(OrderDetailResponse.StationData nextStationData) {
        LoggerFacade.getInstance().info(logTag + " changeToOtherOrder");
        OrderDetailResponse.StationData stationData = OrderCache.getInstance().getStation();
        // A missing station, or a target with the same id as the current one, means there is
        // nothing to switch.
        if (stationData == null || nextStationData == null || nextStationData.stationId.equals(stationData.stationId)) {
            return;
        }
        LoggerFacade.getInstance().info("StationCarpoolServingControllerV2 changeStationId : " + nextStationData.stationId + ", StationStatus: " + nextStationData.stationStatus);
        LoggerFacade.getInstance().info(logTag, "StationCarpoolServingControllerV2 changeStationId : " + nextStationData.stationId + ", StationStatus: " + nextStationData.stationStatus);
        // The new station becomes current before any bundle is built, so buildOrderBundle reports
        // it.
        OrderCache.getInstance().setStation(nextStationData);
        OrderState state = stateMachine.getCurrentState();
        if (state == null) {
            pendingBundle = buildOrderBundle();
        }
        // The new station's status becomes the state type to enter.
        realGoNextState(nextStationData.stationStatus, stationData.stationId, stationData.stationStatus);
    }

    /**
     * 确定进入状态
     *
     * @param orderStatus
     */
    private void realGoNextState(int orderStatus, String stationIdByList, int stateStatus) {
        LoggerFacade.getInstance().info(logTag + "  realGoNextState");
        Bundle carpoolPendingBundle = buildStateBundle(stationIdByList, stateStatus);
        // The state type passed here is a station status, so only statuses 1 and 2 match the
        // states registered above.
        stateMachine.changeState(orderStatus, null, carpoolPendingBundle);
    }

    /**
     * 发送站点拼车通知
     */
    private void sendCarpoolOrderNotification() {
        Bundle carpoolPendingBundle = buildStateBundle("", -1);
        Intent stationChange = new Intent("action_carpool_order_notification");
        stationChange.putExtra("parameter_status_changed_bundle", carpoolPendingBundle);
        // The application context gives the same LocalBroadcastManager instance that the activity
        // used for registration.
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(stationChange);
    }

    /**
     * Copies pendingBundle and then clears it, so each pending bundle reaches at most one state
     * change or notification; later calls get an empty Bundle.
     */
    private Bundle buildStateBundle(String extraStationId, int extraStatus) {
        Bundle stationBundle = new Bundle();
        if (pendingBundle != null) {
            stationBundle.putAll(pendingBundle);
            pendingBundle = null;
        }
        return stationBundle;
    }

    public void refreshServingPage() {
        // Sent with no extras; whoever receives it reloads the serving page from its own data.
        Intent refreshServing = new Intent("action_serving_page_refresh");
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(refreshServing);
    }
}
