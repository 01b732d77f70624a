/*
 * Base for station-related states: it reads the cached station and order tag from OrderCache,
 * sends a status query or a status change through OrderNetApi, and lets the reply callbacks announce
 * results as intents. StationStatusCallback answers requestStationStatus and InformStationCallback
 * answers submitStationStatus. Both callbacks call back into the broadcast methods here.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;

class StationState extends BaseState {
    @Override
    public int getStateType() {
        return 0;
    }

    /**
     * Does nothing here; the subclasses that override it still call it first.
     */
    @Override
    public void onResume(Bundle bundle) {
    }

    /**
     * Entering a station's state reports the station's status; the reply tells the page (the
     * get-on panel, the map) that the station changed.
     */
    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        requestStationStatus();
    }

    public void requestStationStatus() {
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        String orderTag = OrderCache.getInstance().getLastTag();
        // Both the station and a nonempty last tag are required; otherwise no request is made and
        // no callback runs.
        if (station == null || StringUtils.isEmpty(orderTag)) {
            return;
        }

        OrderNetApi orderApi = new OrderNetApi();
        orderApi.orderAndStationChange(station.stationId, orderTag, station.stationStatus, new StationStatusCallback(this));
    }

    public void submitStationStatus(int nextActionType) {
        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        String orderTag = OrderCache.getInstance().getLastTag();
        if (station == null || StringUtils.isEmpty(orderTag)) {
            return;
        }

        OrderNetApi orderApi = new OrderNetApi();
        // The station's current stationStatus is sent along with the requested next action, and
        // each call builds a fresh OrderNetApi and callback.
        orderApi.informStationStatusChange(station.stationId, orderTag, station.stationStatus, nextActionType, new InformStationCallback(this));

    }

    public void broadcastInformStationStatusChanged(int nextActionType) {
        LoggerFacade.getInstance().info("BaseStationState", "sendInformStationStatusBroadCast nextAction= " + nextActionType);
        Intent intent = new Intent("action_inform_station_status_changed");
        // Receivers read the action type from this extra, whether it holds a server value or the
        // fixed 2.
        intent.putExtra("parameter_next_action_type", nextActionType);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

    public void broadcastStationStatusChanged() {
        Intent intent = new Intent("action_station_status_changed");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

}
