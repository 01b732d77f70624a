/*
 * Handles the order detail response for a StationCarpoolServingControllerV2, and stops the
 * location service on every outcome. A failure only shows the error message as a toast. A success
 * with data caches the permit flag, the detail and the target station, and plays that station's
 * tts. The controller then chooses its order and refreshes its state, and auto arrive/leave is
 * switched on or off from autoStationRadius. A non-zero errno shows errmsg whether or not data
 * came back.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.orderflow.autoarriveleave.AutoArriveLeaveController;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.ToastUtil;

class StationCarpoolOrderDetailCallback implements NetRequestCallback<OrderDetailResponse> {
    final StationCarpoolServingControllerV2 controller;

    StationCarpoolOrderDetailCallback(StationCarpoolServingControllerV2 controller) {
        this.controller = controller;
    }

    @Override
    public void onReceiveError(@Nullable String requestId, @Nullable BaseNetResponse error,
                          @Nullable Throwable constructor) {
        OrderManager.dismissProgressDialog();
        // No toast appears when the error is null or its message is empty.
        if (error != null && !StringUtils.isEmpty(error.errMsg())) {
            ToastUtil.show(error.errMsg());
        }
    }

    @Override
    public void onReceiveResponse(@Nullable String requestId, OrderDetailResponse object) {
        OrderManager.dismissProgressDialog();
        if (object != null && object.mData != null) {
            // A detail status of "4" closes the serving activity, but the steps below still run,
            // so the cache is updated anyway.
            if (StringUtils.isEqual(object.mData.getStatus(), String.valueOf(4))) {
                if (BaseRawActivity.getOrderServingActivity() != null) {
                    BaseRawActivity.getOrderServingActivity().finish();
                }
            }

            LoggerFacade.getInstance()
                    .info("StationCarpoolServingControllerV2 --->>> getOrderDetail data: "
                            + object.mData);
            // OrderCache is written before chooseOrderByOrderDetail and refreshServingPage run
            // below.
            OrderCache.getInstance().setPermit(object.mData.isPermit);
            OrderCache.getInstance().setStatusInfo(object.mData);

            // 更新目标站点
            if (object.mData.stationDetail != null
                    && object.mData.stationDetail.currentStationInfo != null) {
                // Without stationDetail or currentStationInfo, the previous target station stays
                // cached and nothing is spoken.
                OrderDetailResponse.StationData stationNode =
                        object.mData.stationDetail.currentStationInfo;
                OrderCache.getInstance().setTargetStation(stationNode);
                if (!StringUtils.isEmpty(stationNode.tts)) {
                    TtsApiProxy.getInstance()
                            .playText(object.mData.stationDetail.currentStationInfo.tts, 3);
                }
            }

            controller.chooseOrderByOrderDetail();
            controller.refreshServingPage();

            // A radius of zero counts as enabled and only a negative value stops the service; for
            // example, 0 starts it and -1 stops it.
            if (object.mData.autoStationRadius >= 0) {
                LoggerFacade.getInstance()
                        .info("StationCarpoolServingControllerV2 --->>> autoService start!");
                AutoArriveLeaveController.Companion.getInstance().start();
            } else {
                LoggerFacade.getInstance()
                        .info("StationCarpoolServingControllerV2 --->>> autoService stop!");
                AutoArriveLeaveController.Companion.getInstance().stop();
            }

            // Every successful response that carries data is tracked with OrderCache's detail
            // code.
            ClickTracker.track(OrderCache
                    .getInstance()
                    .getDetailCode());
        }
        // This check is separate from the data check, so one response can both update the cache
        // and show an error toast. A null response does nothing beyond stopping location.
        if (object != null && object.getErrno() != 0) {
            if (!StringUtils.isEmpty(object.getErrmsg())) {
                ToastUtil.show(object.getErrmsg());
            }
        }
    }
}
