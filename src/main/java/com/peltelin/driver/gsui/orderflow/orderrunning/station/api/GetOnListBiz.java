/*
 * The get-on panel's two requests: the station's order list (dGetStationOrderList, as
 * StationApi.fetchStationOrders sends it) and the confirmation that one passenger is on board
 * (dCheckPassengerArrived, as StationApi.checkArrived sends it, with the order under
 * latest_order_index_tag). Written from GetOnBizController and GetOnPresenter; StationApi itself
 * waits for its request-builder shape to be joined.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.api;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ScanTicketResp;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.CommonParams;

public class GetOnListBiz {

    /** StationApi.CheckType.TYPE_NORMAL: the driver confirms by hand. */
    private static final int CHECK_TYPE_NORMAL = 1;
    /** StationApi.CheckType.TYPE_TICKET: the driver checks one ticket by hand. */
    private static final int CHECK_TYPE_TICKET = 2;
    /** StationApi.CheckType.TYPE_QR: a scanned ticket code. */
    private static final int CHECK_TYPE_QR = 3;

    public void getStationList(String stationId, String travelId, int checkType, NetRequestCallback<NStationOrderResponse> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetStationOrderList/index")
                .addParam("check_type", checkType)
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .build(), callback);
    }

    public void confirmPassenger(String stationId, String travelId, String orderId, NetRequestCallback<NBaseResponse> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCheckPassengerArrived/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .addParam("latest_order_index_tag", orderId)
                .addParam("check_type", CHECK_TYPE_NORMAL)
                .build(), callback);
    }

    /** The scan page's check of a scanned ticket code (StationApi.scanTicket). */
    public void checkArrivedByScan(String stationId, String travelId, String qrData, NetRequestCallback<ScanTicketResp> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCheckPassengerArrived/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .addParam("check_type", CHECK_TYPE_QR)
                .addParam("qr_data", qrData)
                .build(), callback);
    }

    /** The scan page's check of one passenger's ticket by hand (StationApi.checkArrived with a ticket). */
    public void checkArrivedByManual(String stationId, String travelId, String orderId, String ticketId, String ticketType,
                                     NetRequestCallback<NBaseResponse> callback) {
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCheckPassengerArrived/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .addParam("latest_order_index_tag", orderId)
                .addParam("check_type", CHECK_TYPE_TICKET)
                .addParam("ticket_id", ticketId)
                .addParam("ticket_type", ticketType)
                .build(), callback);
    }
}
