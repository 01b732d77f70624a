/*
 * The get-on panel's and the scan page's station requests, sent by StationApi: the station's
 * order list (dGetStationOrderList) and the check that a passenger is on board
 * (dCheckPassengerArrived: by hand, by hand with a ticket, or by a scanned ticket code).
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.api;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.net.StationApi;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ScanTicketResp;
import com.peltelin.driver.tnet.NBaseResponse;

public class GetOnListBiz {

    private final StationApi stationApi = new StationApi();

    public void getStationList(String stationId, String travelId, int checkType, NetRequestCallback<NStationOrderResponse> callback) {
        stationApi.fetchStationOrders(stationId, travelId, checkType, callback);
    }

    public void confirmPassenger(String stationId, String travelId, String orderId, NetRequestCallback<NBaseResponse> callback) {
        stationApi.checkArrived(stationId, travelId, orderId, callback);
    }

    /** The scan page's check of a scanned ticket code. */
    public void checkArrivedByScan(String stationId, String travelId, String qrData, NetRequestCallback<ScanTicketResp> callback) {
        stationApi.scanTicket(stationId, travelId, qrData, callback);
    }

    /** The scan page's check of one passenger's ticket by hand. */
    public void checkArrivedByManual(String stationId, String travelId, String orderId, String ticketId, String ticketType,
                                     NetRequestCallback<NBaseResponse> callback) {
        stationApi.checkArrived(stationId, travelId, orderId, ticketId, ticketType, callback);
    }
}
