/*
 * Handles the station route planning response for CarpoolServingController. It closes the progress
 * dialog on every path and shows any server error message as a toast. When data is present, it
 * speaks the planning text, stores the plan and a StationData built from it as the current
 * station, then asks the controller to choose a station and broadcast the change.
 */
package com.peltelin.driver.orderflow.ordercontrol.servingcontroller.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.OrderManager;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;

class StationPlanCallback implements NetRequestCallback<NStationRoutePlanning> {
    final CarpoolServingController controller;

    StationPlanCallback(CarpoolServingController carpoolController) {
        this.controller = carpoolController;
    }

    @Override
    public void onReceiveError(@Nullable String str, @Nullable BaseNetResponse netError, @Nullable Throwable th) {
        OrderManager.dismissProgressDialog();
        // The toast appears only when the error carries a non-empty message. Otherwise the failure
        // is silent.
        if (netError != null && !StringUtils.isEmpty(netError.errMsg())) {
            ToastUtil.show(netError.errMsg());
        }
    }

    @Override
    public void onReceiveResponse(String str, NStationRoutePlanning nStationRoutePlanning) {
        OrderDetailResponse.StationData station;
        OrderManager.dismissProgressDialog();
        if (nStationRoutePlanning != null && nStationRoutePlanning.data != null) {
            station = OrderCache.getInstance().getStation();
            // The TTS text is spoken only when the previously cached current station already has a
            // status above 1.
            if (!StringUtils.isEmpty(nStationRoutePlanning.data.getTts()) && station != null && station.stationStatus > 1) {
                TtsApiProxy.getInstance().speak(nStationRoutePlanning.data.getTts(), 3);
            }
            OrderCache.getInstance().setRoutePlanningStation(nStationRoutePlanning.data);
            // A new StationData is filled field by field from the plan, so the cached current
            // station holds only these six values.
            OrderDetailResponse.StationData currentStation = new OrderDetailResponse.StationData();
            currentStation.stationType = nStationRoutePlanning.data.getStationType();
            currentStation.stationId = nStationRoutePlanning.data.getStationId();
            currentStation.stationName = nStationRoutePlanning.data.getStationName();
            currentStation.stationStatus = nStationRoutePlanning.data.getStationStatus();
            currentStation.lat = nStationRoutePlanning.data.getLat();
            currentStation.lng = nStationRoutePlanning.data.getLng();
            OrderCache.getInstance().setStation(currentStation);
            LoggerFacade.getInstance().info("StationCarpoolServingController --->>> queryStationPlan data: " + nStationRoutePlanning.data.toString());
            // Runs after setStation, so choseOrderByRoutePlan compares the planned station with
            // the cached target.
            this.controller.choseOrderByRoutePlan();
            this.controller.sendStationPlanningChanged();
        }
        // Checked separately from the data branch, so a response with both data and a nonzero
        // errno is applied and also shows its message.
        if (nStationRoutePlanning != null && nStationRoutePlanning.getErrno() != 0 && !StringUtils.isEmpty(nStationRoutePlanning.getErrmsg())) {
            ToastUtil.show(nStationRoutePlanning.getErrmsg());
        }
    }
}
