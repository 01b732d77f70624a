/*
 * Runs a carpool order screen one station at a time. Starting it polls location every second,
 * listens for two local broadcasts and asks the server for a station route plan.
 * StationPlanCallback stores the answer as the current station in OrderCache and calls
 * choseOrderByRoutePlan. That method compares the current station with the target station and
 * either moves the state machine to the target's status, re-broadcasts a notification, switches to
 * another station, or shows a retry page that asks for a new route plan. Each state change carries
 * a bundle made once from pendingBundle.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.common.util.RoutePlanUtil;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.state.OrderState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.ButtonChangeSwitchState;
import com.peltelin.driver.orderflow.ordercontrol.state.impl.ButtonChangeState;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.app.PageInterceptProxy;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.Iterator;

public class CarpoolServingController extends BaseServingController {
    /**
     * Station statuses are passed straight to changeState as state types, so they share the
     * numbering that registerStates uses: 1 and 2.
     */
    private static final int STATE_ACTIVE = 1;
    private static final int STATE_ARRIVED = 2;
    private static final int STATE_ARRIVING = 2;
    private static final int STATE_INITIAL = 0;
    public static final int STATE_NONE = 0;
    public static final int STATE_ON_THE_WAY = 2;
    public static final int STATE_ORDER_PICKUP = 1;
    public static final int STATE_SERVING = 4;
    private static final int STATE_WAITING = 1;
    public static final int STATE_FINISHED = 3;
    /**
     * One shared client serves both the order status check and the station route planning request.
     */
    private OrderNetApi orderNetClient = new OrderNetApi();
    String pendingAction = "";
    Handler handler = new Handler();
    /**
     * Passed to RoutePlanUtil.startRoutePlan as its last argument on each route plan query.
     */
    public Integer mode = 0;
    /**
     * Extras waiting for the next state change. buildBundle copies them and clears the field, so
     * only the first change after they are set receives them.
     */
    private Bundle pendingBundle = null;
    private BroadcastReceiver receiver = new CarpoolServingControllerReceiver(this);
    final Runnable delayedTask = new StationCarpoolTimeoutTask(this);

    public CarpoolServingController(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    protected void registerStates() {
        // State type 1 maps to ButtonChangeState and type 2 to ButtonChangeSwitchState.
        this.stateMachine.registerState(1, ButtonChangeState.class);
        this.stateMachine.registerState(2, ButtonChangeSwitchState.class);
    }

    @Override
    public void startServing(Intent intent) {
        LoggerFacade.getInstance().info("StationCarpoolServingController startServing");
        super.startServing(intent);
        // The interval is in milliseconds, so location updates are asked for once a second while
        // serving.
        LocationServiceProxy.getInstance().setInterval(1000L);
        registerReceiver();
        // The route plan request needs the last cached tag and, if one is cached, the current
        // station id.
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        // With no station cached yet the plan is asked for the travel alone.
        queryStationPlan(OrderCache.getInstance().getLastTag(), station != null ? station.stationId : null);
    }

    @Override
    public void stopServing() {
    }

    @Override
    protected void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_order_bottom_click");
        intentFilter.addAction("action_station_status_changed");
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(this.receiver, intentFilter);
    }

    @Override
    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(this.receiver);
    }

    private void checkCarpoolOrder(NOrderInfo nOrderInfo) {
        // Without an order id and a travel id there is no travel to check, so no request is sent.
        if (nOrderInfo == null || StringUtils.isEmpty(nOrderInfo.mOrderId) || StringUtils.isEmpty(nOrderInfo.mTravelId)) {
            return;
        }
        // Checks every cached order id of the travel in one call. OrderStateCallback receives the
        // result.
        this.orderNetClient.checkOrderStatus(OrderCache.getInstance().getOrderIds(nOrderInfo.mTravelId), new OrderStateCallback(this));
    }

    /**
     * Returns true if any cached order of the current order's travel has mStatus below 4. For
     * example, statuses 4 and 2 give true, and statuses 4 and 5 give false. With no current order,
     * or one without an id, it returns false.
     */
    private boolean hasUnfinishedOrder() {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null || TextUtils.isEmpty(currentOrder.mOrderId)) {
            return false;
        }
        Iterator<NOrderInfo> it = OrderCache.getInstance().getOrdersByTravelId(currentOrder.mTravelId).iterator();
        while (it.hasNext()) {
            if (it.next().mStatus < 4) {
                return true;
            }
        }
        return false;
    }

    void queryRoutePlan(int i, boolean z) {
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (currentOrder == null) {
            return;
        }
        // When there is no current order, the method returns before the progress dialog appears.
        OrderManager.showProgressDialog(this.activity);
        // RoutePlanListener receives the route type and flag, so it can act on the same request
        // once the plan arrives.
        new RoutePlanUtil().startRoutePlan(currentOrder.mTravelId, i, new RoutePlanListener(this, i, z), this.activity, this.mode.intValue());
    }

    void queryStationPlan(String travelId, String stationId) {
        // StationPlanCallback dismisses this dialog on both its success path and its error path.
        OrderManager.showProgressDialog(this.activity);
        this.orderNetClient.queryStationRoutePlanning(travelId, stationId, new StationPlanCallback(this));
    }

    @Override
    public void goNextState(Object obj) {
        LoggerFacade.getInstance().info("CarpoolServingController will goNextState");
        // The state is read before the super call, so the type check below uses the state that was
        // active when the click arrived.
        OrderState currentState = this.stateMachine.getCurrentState();
        if (currentState == null) {
            return;
        }
        // Stores the extras and the triggering action so the next realGoNextState or notification
        // can carry them.
        this.pendingBundle = buildOrderBundle();
        this.pendingAction = "action_order_bottom_click";
        super.goNextState(obj);
        int stateType = currentState.getStateType();
        // Only state types 1 and 2 go on to pick a station. Any other type stops after the base
        // transition.
        if (stateType != 1 && stateType != 2) {
            return;
        }
        choseOrderByRoutePlan();
    }

    final void choseOrderByRoutePlan() {
        LoggerFacade.getInstance().info("CarpoolServingController choseOrderByRoutePlan");
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        if (station == null) {
            return;
        }
        OrderDetailResponse.StationData targetStation = OrderCache.getInstance().getTargetStation();
        if (targetStation != null) {
            LoggerFacade.getInstance().info("StationCarpoolServingController --->>>  CurrentStationId : " + station.stationId + " NextStationId: " + targetStation.stationId);
            // Same id means the driver is still at the planned station, so the target's status
            // decides what happens next.
            if (station.stationId.equals(targetStation.stationId)) {
                choseStationByLocalStatus();
                return;
            } else if (OrderCache.getInstance().getStationById(targetStation.stationId) == null) {
                showRoutePlanDialog(this.activity, "");
                return;
            } else {
                OrderDetailResponse.StationData nextStation = OrderCache.getInstance().getTargetStation();
                // Stores the target under its id before changeToOtherOrder makes it the current
                // station.
                OrderCache.getInstance().putStation(nextStation);
                changeToOtherOrder(nextStation);
                return;
            }
        }
        // Reached only when no target station is cached.
        LoggerFacade.getInstance().info("CarpoolServingController RoutePlan list empty");
        showRoutePlanDialog(this.activity, "");
    }

    /**
     * Called only after choseOrderByRoutePlan has found a target station, so targetStation is
     * non-null here.
     */
    private void choseStationByLocalStatus() {
        LoggerFacade.getInstance().info("CarpoolServingController choseStationByLocalStationStatus");
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        OrderDetailResponse.StationData targetStation = OrderCache.getInstance().getTargetStation();
        if (station == null) {
            return;
        }
        int i = targetStation.stationStatus;
        OrderState currentState = this.stateMachine.getCurrentState();
        // The target replaces the current station before the state changes, so later reads of
        // getStation already see the target.
        OrderCache.getInstance().putStation(targetStation);
        OrderCache.getInstance().setStation(targetStation);
        if (currentState == null) {
            this.pendingBundle = buildOrderBundle();
            // With no active state there is no previous station or status to pass, so an empty id
            // and -1 are used.
            realGoNextState(i, "", -1);
            return;
        }
        int stateType = currentState.getStateType();
        // For example, current state 1 and target status 2 change the state to 2. If both are 1,
        // no state change happens and only a notification is broadcast.
        if (i != stateType) {
            realGoNextState(i, station.stationId, stateType);
        } else {
            sendOrderNotification();
        }
    }

    private void changeToOtherOrder(OrderDetailResponse.StationData stationData) {
        LoggerFacade.getInstance().info("CarpoolServingController changeToOtherOrder");
        // Read before setStation below, so it still holds the previous station's id and status.
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        // Switching to the station already current would do nothing, so it returns early.
        if (station == null || stationData == null || stationData.stationId.equals(station.stationId)) {
            return;
        }
        LoggerFacade.getInstance().info("CarpoolServingController changeStationId : " + stationData.stationId + ", StationStatus: " + stationData.stationStatus);
        LoggerFacade.getInstance().info(this.logTag, "CarpoolServingController changeStationId : " + stationData.stationId + ", StationStatus: " + stationData.stationStatus);
        OrderCache.getInstance().setStation(stationData);
        // With no active state, goNextState has not prepared any extras, so they are built here
        // for the first state.
        if (this.stateMachine.getCurrentState() == null) {
            this.pendingBundle = buildOrderBundle();
        }
        // The new state type is the new station's status. For example, moving from station A with
        // status 1 to station B with status 2 changes to state type 2.
        realGoNextState(stationData.stationStatus, station.stationId, station.stationStatus);
    }

    private void realGoNextState(int stateType, String stationId, int stationStatus) {
        LoggerFacade.getInstance().info("CarpoolServingController  realGoNextState");
        // The bundle uses up pendingBundle, so a second call without new extras gets an empty
        // bundle.
        this.stateMachine.changeState(stateType, null, buildBundle(stationId, stationStatus));
    }

    private void sendOrderNotification() {
        // Takes over any pending extras in place of a state change, so listeners on the
        // notification see the same data a state would.
        Bundle buildBundle = buildBundle("", -1);
        Intent intent = new Intent("action_carpool_order_notification");
        intent.putExtra("parameter_status_changed_bundle", buildBundle);
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

    // Hands over the pending bundle once; the arguments are not used.
    private Bundle buildBundle(String stationId, int stationStatus) {
        Bundle bundle = new Bundle();
        Bundle bundle2 = this.pendingBundle;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
            this.pendingBundle = null;
        }
        return bundle;
    }

    private void showRoutePlanDialog(Context context, String str) {
        LoggerFacade.getInstance().info("CarpoolServingController RoutePlan dialog show");
        if (context == null) {
            return;
        }
        // Opens a one-button page with the given title, window size 1, and a button of type 1
        // labelled with the retry string. ConfirmDialogCallback handles the driver's choice.
        PageInterceptProxy.getInstance().intercept(context, null, new NInterceptPageInfo.Builder().setTitle(str).setWindowSize(1).addButton(new NInterceptPageInfo.InterceptPageButton.Builder().setType(1).setText(context.getString(R.string.retry_title)).build()).build(), null, new ConfirmDialogCallback(this));
    }

    public void sendStationPlanningChanged() {
        LoggerFacade.getInstance().info("StationCarpoolServingController -->>>> sendBroadcast :action_station_planning_changed");
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(new Intent("action_station_planning_changed"));
    }

    private boolean isServingState(int i) {
        // Types 1, 2 and 4 count as serving states. 0 and 3 do not.
        return i == 1 || i == 2 || i == 4;
    }
}
