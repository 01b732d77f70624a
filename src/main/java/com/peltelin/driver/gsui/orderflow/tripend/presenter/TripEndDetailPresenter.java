/*
 * Acts as the action handler for one of four trip end views, choosing the view kind by runtime
 * type at construction and recording it in viewType. Each bind method pushes TripEndData into one
 * specific view field, so only the method matching the constructor's view kind is usable. For the
 * standard trip end view, onStart and onStop register and unregister a local payment broadcast
 * receiver, which forwards matching payments to that view. Back, done and car request all finish
 * the host activity and then run the pending-order check.
 */
package com.peltelin.driver.gsui.orderflow.tripend.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.gsui.base.AppHelper;
import com.peltelin.driver.gsui.orderflow.tripend.TripEndContract;
import com.peltelin.driver.gsui.orderflow.tripend.view.StationTripEndView;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripCancelView;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndCarpoolView;
import com.peltelin.driver.gsui.orderflow.tripend.view.TripEndView;
import com.peltelin.driver.homepage.control.OnlineStatusManager;
import com.peltelin.driver.orderflow.chengjimxylmexph.chengjimxylmexph.chengjimxylmexph.OrderCancelManager;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.tripend.data.TripEndData;

public class TripEndDetailPresenter implements TripEndContract.TripEndActions {

    private static final int VIEW_TYPE_TRIP_END = 1;
    private static final int VIEW_TYPE_CANCEL = 2;
    private static final int VIEW_TYPE_CARPOOL = 3;
    private static final int VIEW_TYPE_STATION = 4;

    private TripEndContract.TripEndBaseView baseView;
    private TripEndContract.TripEndModel model;

    /**
     * Stays 0 when the view matches none of the four types, in which case onStart and onStop do
     * nothing.
     */
    private int viewType;

    TripEndView tripEndView;
    private TripCancelView cancelView;
    private TripEndCarpoolView buttonsView;
    private StationTripEndView payView;

    /**
     * Ignores broadcasts unless the action is ACTION_GET_PAYMENT and params_oid matches the source
     * of the model's trip detail, so payments for other orders never reach tripEndView.
     */
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null || intent.getAction() == null) {
                return;
            }
            if ("ACTION_GET_PAYMENT".equals(intent.getAction())) {
                String orderId = intent.getStringExtra("params_oid");
                if (!com.peltelin.driver.sdk.util.StringUtils.isEqual((getModel() != null ?
                        getModel().getTripEndData().getSource() : null), orderId)) {
                    return;
                }
                LoggerFacade.getInstance().info("onReceive ACTION_GOT_PAYMENT");
                tripEndView.handleIntent(intent);

            }
        }
    };
    public TripEndDetailPresenter(TripEndContract.TripEndBaseView view,
                                  TripEndContract.TripEndModel model) {
        // A null view leaves baseView null, which makes closeView a no-op. Each branch calls
        // setPresenter so the chosen view can call back into these actions.
        if (view != null) {
            this.baseView = view;
            if (view instanceof TripEndView) {
                viewType = VIEW_TYPE_TRIP_END;
                this.tripEndView = (TripEndView) view;
                tripEndView.setPresenter(this);
            } else if (view instanceof TripCancelView) {
                viewType = VIEW_TYPE_CANCEL;
                this.cancelView = (TripCancelView) view;
                cancelView.setPresenter(this);
            } else if (view instanceof TripEndCarpoolView) {
                viewType = VIEW_TYPE_CARPOOL;
                this.buttonsView = (TripEndCarpoolView) view;
                buttonsView.setPresenter(this);
            } else if (view instanceof StationTripEndView) {
                viewType = VIEW_TYPE_STATION;
                payView = (StationTripEndView) view;
                payView.setPresenter(this);
            }
        }
        this.model = model;
    }

    /**
     * Only for the cancel view. The button style reads the scene from the model, so the model
     * must be set.
     */
    public void bindDetail(@NonNull TripEndData tripEndData) {
        cancelView.bindDetail(tripEndData.getDetail());
        cancelView.setButtonStyle(tripEndData.getDetail(),
                getModel().getSupportScene());
    }

    /**
     * Only for the TripEndView kind; the header is set from the detail before the source and the
     * detail body.
     */
    public void bindTripEnd(@NonNull TripEndData tripEndData) {
        tripEndView.setHeaderView(tripEndData.getDetail());
        tripEndView.setOrderId(tripEndData.getSource());
        tripEndView.updateBottomButtons(tripEndData.getDetail());
    }

    /**
     * Station views receive the source tag rather than the source.
     */
    public void bindStation(TripEndData tripEndData) {
        payView.setHeaderView(tripEndData.getDetail());
        payView.setOrderId(tripEndData.getSourceTag());
        payView.updateBottomButtons(tripEndData.getDetail());
    }

    public void bindCarpool(@NonNull TripEndData tripEndData) {
        buttonsView.bindData(tripEndData.getDetail());
        buttonsView.setBottomView(tripEndData.getDetail());

    }

    /**
     * Registers only for the standard trip end view, the same check onStop uses, so the receiver
     * is never unregistered without having been registered.
     */
    @Override
    public void onStart() {
        if (viewType == VIEW_TYPE_TRIP_END) {
            registerPayReceiver();
        }
    }

    @Override
    public void onStop() {
        if (viewType == VIEW_TYPE_TRIP_END) {
            LocalBroadcastManager.getInstance(AppHelper.getAppContext()).unregisterReceiver(payReceiver);
        }
    }

    @Override
    public TripEndContract.TripEndModel getModel() {
        return model;
    }

    @Override
    public void onBackPressed() {
        onCarRequest();//返回键直接接单
    }

    private void registerPayReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_GET_PAYMENT");
        LocalBroadcastManager.getInstance(AppHelper.getAppContext()).registerReceiver(payReceiver, filter);
    }

    // 结束后检查待处理订单
    private void checkPendingCancel() {
        // Runs after closeView in both onDone and onCarRequest, ending the serving flow before the
        // pending processor checks and shows.
        OrderManager.onOrderEnded();
        OrderCancelManager.getInstance().manualCheckAndShow();
    }

    @Override
    public void onDone() {
        // Goes offline before closing, whereas onCarRequest may instead broadcast a request to
        // start taking orders.
        OnlineStatusManager.getInstance().goOffline();
        closeView();
        checkPendingCancel();
    }

    @Override
    public void onCarRequest() {
        // The start-car-request broadcast is sent only when the driver is offline. An online
        // driver just closes the screen and runs the pending check.
        if (!OnlineStatusManager.getInstance().isOnline()) {
            LocalBroadcastManager.getInstance(AppHelper.getAppContext())
                    .sendBroadcast(new Intent("ACTION_START_CAR_REQUEST"));
        }
        closeView();

        checkPendingCancel();
    }

    private void closeView() {
        // Does nothing if the view was null at construction or returns no activity.
        if (baseView != null && baseView.getActivity() != null) {
            baseView.getActivity().finish();
        }
    }
}
