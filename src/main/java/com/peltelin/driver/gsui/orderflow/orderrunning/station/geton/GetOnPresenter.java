/*
 * Drives the boarding view for a station trip. It reads station and travel ids and station state
 * from the shared OrderCache, asks GetOnBizController to fetch station data and confirm
 * passengers, and pushes results into the view held by the base class. Refreshes come from the
 * view, from two local broadcasts and from the app moving to the background. registerListeners and
 * unregisterListeners must be called as a pair so that the receiver and the app-state listener are
 * not left attached.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.geton;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.gsui.base.AppHelper;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.IStationOnActionListener;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.StationView;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.StationOrderModel;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderCancelResponse;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.mvp.IPresenter;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.app.AppStateManager;

public class GetOnPresenter extends IPresenter<GetOnMvpView> implements GetOnPresenterApi, AppStateManager.OnAppStateListener {

    OrderIdListener listener;

    /**
     * Package-visible and never written in this class; a value of 3 on a special station is what
     * sends a status-change broadcast to trip end.
     */
    int stationStatus;

    /**
     * The show type of the last station reply (StationOrderModel.SHOW_TYPE_*), set by
     * GetOnPresenterCallback.
     */
    int stationShowType;

    /**
     * Starts null and is not assigned in this class; onOnceCheckCompleted edits its passenger
     * count in place, and getStationCard hands the same object to callers.
     */
    StationOrderModel.StationCard stationCard = null;

    /**
     * Does the network work; every request is given a callback that holds this presenter, so the
     * results come back here.
     */
    private GetOnBizController stationRepository = new GetOnBizController(context);

    public GetOnPresenter(Context context) {
        super(context);
    }

    /**
     * Both the app-state listener and the local receiver keep a reference to this presenter until
     * unregisterListeners removes them.
     */
    public void registerListeners() {
        AppStateManager.getInstance().addListener(this);
        registerStatusReceiver();
    }

    public void unregisterListeners() {
        AppStateManager.getInstance().removeListener(this);
        unregisterStatusReceiver();
    }

    private void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_get_on_list_refresh");
        intentFilter.addAction("action_station_status_changed");
        // Registered through the application context, so the receiver does not depend on any
        // activity's lifetime.
        LocalBroadcastManager.getInstance(AppHelper.getContext()).registerReceiver(statusReceiver, intentFilter);
    }

    private void unregisterStatusReceiver() {
        LocalBroadcastManager.getInstance(AppHelper.getContext()).unregisterReceiver(statusReceiver);
    }

    /**
     * Both actions are ignored unless the cached order has an active station. A list-refresh
     * broadcast reloads the data; a status-change broadcast ends the trip only when the status is
     * 3 and the station is special.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "action_get_on_list_refresh":
                    if (OrderCache.getInstance().isStationActive()) {
                        LoggerFacade.getInstance().info("GetOnPresenter --->>> refreshView by broadCast : action_get_on_list_refresh");
                        refreshViewByOrderList();
                    }
                    break;
                case "action_station_status_changed": //特站状态刷新
                    if (OrderCache.getInstance().isStationActive() && stationStatus == 3 && OrderCache.getInstance().isSpecialStation()) {
                        LoggerFacade.getInstance().info("GetOnPresenter --->>> goTripEndActivity");
                        goTripEndActivity();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
        // Reloads the station data whenever the app goes to the background while a station is
        // active.
        if (OrderCache.getInstance().isStationActive()) {
            refreshViewByOrderList();
        }
    }

    @Override
    public void onPause() {
    }

    public void onDestroy() {

    }

    /**
     * Starts the asynchronous fetch and refreshes the scan entry right away; the fetch result
     * itself is handled by GetOnPresenterCallback.
     */
    @Override
    public void refreshViewByOrderList() {
        LoggerFacade.getInstance().info("GetOnPresenter --->>> refreshViewByOrderList");
        loadStationData();
        view.updateScanTicketEntrance();
    }

    @Override
    public void refreshViewByRoutePlanning() {
        LoggerFacade.getInstance().info("GetOnPresenter --->>> refreshViewByRoutePlanning");
        // The scan entry is refreshed even when no route-planning station is cached; in that case
        // only the header update is skipped.
        view.updateScanTicketEntrance();

        NStationRoutePlanning.StationData stationData = OrderCache.getInstance().getRoutePlanningStation();
        if (stationData == null) {
            return;
        }

        view.updateHeaderView(stationData);
    }

    @Override
    public void showStationOffPage() {
        view.openStationOffPage(stationCard);
    }

    public int getStationStatus() {
        return stationStatus;
    }

    public void setListener(OrderIdListener listener) {
        this.listener = listener;
    }


    @Override
    public StationOrderModel.StationCard getStationCard() {
        return stationCard;
    }

    @Override
    public void loadStationData() {
        fetchStationData(getOrderId(), getTravelId());
    }

    public void fetchStationData(String travelId, String mainOid) {
        // The constant 2 is passed to the controller as is, and travelId is also kept in the
        // callback.
        stationRepository.doGetStationList(travelId, mainOid, 2, new GetOnPresenterCallback(this, travelId));
    }

    public void confirmPassenger(String travelId, String mainOid, String phone, StationView.CancelListener cancelListener) {
        stationRepository.getBiz().confirmPassenger(travelId, mainOid, phone, new StationRequestCallback(this, cancelListener));
    }

    @Override
    public void confirmPassenger(String phone, StationView.CancelListener cancelListener) {
        confirmPassenger(getOrderId(), getTravelId(), phone, cancelListener);
    }

    /**
     * A row's check (GetOnClickListener): confirms the order's passenger and reports how it ended.
     */
    public void checkGetOn(String orderId, IStationOnActionListener.ICheckActionCallBack callBack) {
        confirmPassenger(orderId, new StationView.CancelListener() {
            @Override
            public void onConfirm() {
                callBack.onCheckSuccess();
            }

            @Override
            public void onCancel() {
                callBack.onCheckFailed();
            }
        });
    }

    /**
     * A row's cancel (OrderCancelClickListener): cancels the order, then reloads the list.
     */
    public void cancelOrder(String orderId) {
        new OrderNetApi().cancelOrder(orderId, new NetRequestCallback<NOrderCancelResponse>() {
            @Override
            public void onReceiveResponse(String bizReqId, NOrderCancelResponse result) {
                refreshViewByOrderList();
            }
        });
    }

    /**
     * Adds the checked count to the cached boarded count, capped at the total: current 3, count 2
     * and total 4 give min(5, 4) = 4. Nothing happens without a card or passenger info.
     */
    @Override
    public void onOnceCheckCompleted(int count) {
        if (stationCard == null || stationCard.passengerInfo == null) {
            return;
        }
        int currentCount = stationCard.passengerInfo.currentCnt;
        int totalCount = stationCard.passengerInfo.totalCnt;
        int newCount = Math.min(currentCount + count, totalCount);
        stationCard.passengerInfo.currentCnt = newCount;

        LoggerFacade.getInstance().info("GetOnPresenter --->>> onOnceCheckCompleted");
        view.updatePassengerCount(newCount, totalCount);
    }

    @Override
    public void confirmPassengerCompleted() {
        if (listener != null) {
            LoggerFacade.getInstance().info("GetOnPresenter --->>> confirmPassengerCompleted");
        }
    }

    /**
     * The ids are read from OrderCache on every call, not stored in the presenter.
     */
    private String getOrderId() {
        return OrderCache.getInstance().getStationId();
    }

    public String getTravelId() {
        return OrderCache.getInstance().getLastTag();
    }

    @Override
    public void goTripEndActivity() {
        view.openTripEnd();
    }

    void speakTts(String text) {
        if (!TextUtils.isEmpty(text)) {
            TtsApiProxy.getInstance().speak(text);
        }
    }
}
