/*
 * Sends the driver's station requests to the backend: marking passenger arrival by plain check,
 * ticket or scanned QR code, fetching the station's order list, and departing with several orders.
 * Every request is built with the shared CommonParams, and results go straight to the caller's
 * NetRequestCallback through NetApiProvider. The three arrival entry points all funnel into
 * sendCheckArrived and differ only in check_type and in which of latest_order_index_tag, qr_data,
 * ticket_id and ticket_type they fill.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.net;

import com.didi.sdk.foundation.core.location.provider.DriverLocationProvider;
import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.gsui.orderflow.orderrunning.station.model.NStationOrderResponse;
import com.peltelin.driver.gsui.orderflow.tripinfo.model.ScanTicketResp;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ClickTracker;
import com.peltelin.driver.util.CommonParams;
import com.peltelin.driver.util.ThreadType;

public class StationApi {

    private static final String EMPTY_VALUE = "";

    private String lastRequestId = EMPTY_VALUE;
    private boolean isLoading = false;

    /**
     * Values sent as check_type: 1 for a plain arrival, 2 for a ticket check, 3 for a QR scan.
     */
    public interface CheckType {
        int TYPE_NORMAL = 1;
        int TYPE_TICKET = 2;
        int TYPE_QR = 3;
    }

    private interface PassengerStatus {
        String STATUS_NOT_BOARDED = "1";
        String STATUS_BOARDED = "2";
    }

    private final ThreadType threadType;

    /**
     * Package-private so callers in this package can choose the ThreadType; the public constructor
     * uses MAIN.
     */
    StationApi(ThreadType threadType) {
        this.threadType = threadType;
    }

    public StationApi() {
        this(ThreadType.MAIN);
    }

    /**
     * 扫码接口
     *
     * @param stationId     站点id
     * @param travelId      order id
     */
    public void scanTicket(String stationId, String travelId, String qrData, final NetRequestCallback<ScanTicketResp> webCallback) {
        ClickTracker.trackClickSingle(OrderCache.getInstance().getCurrentOrder());
        // QR scans send an empty latest_order_index_tag, check_type 3 and the raw qrData, with
        // ticket_id and ticket_type left null.
        sendCheckArrived(stationId, travelId, "", "", CheckType.TYPE_QR, qrData, null, null, webCallback);
    }

    /**
     * 调用“到达乘客上车点”接口
     *
     * @param stationId           站点id
     * @param travelId            order id
     */
    public void checkArrived(String stationId, String travelId, String latestOrderIndexTag, final NetRequestCallback<NBaseResponse> webCallback) {
        ClickTracker.trackClick(OrderCache.getInstance().getCurrentOrder());
        // A plain arrival sends check_type 1 with empty qr_data and null ticket fields.
        sendCheckArrived(stationId, travelId, latestOrderIndexTag, EMPTY_VALUE,
                CheckType.TYPE_NORMAL, EMPTY_VALUE, null, null, webCallback);
    }

    /**
     * 调用“到达乘客上车点”接口
     *
     * @param stationId           站点id
     * @param travelId            order id
     */
    public void checkArrived(String stationId, String travelId, String latestOrderIndexTag, String ticketId, String orderNos, final NetRequestCallback<NBaseResponse> webCallback) {
        ClickTracker.trackClick(OrderCache.getInstance().getCurrentOrder());
        // The orderNos argument is sent under the ticket_type key alongside ticket_id, with
        // check_type 2 and empty qr_data.
        sendCheckArrived(stationId, travelId, latestOrderIndexTag, EMPTY_VALUE,
                CheckType.TYPE_TICKET, EMPTY_VALUE, ticketId, orderNos, webCallback);
    }

    private void sendCheckArrived(String stationId, String travelId,
                                  String latestOrderIndexTag, String status, int checkType,
                                  final String qrData, String ticketId, String orderNos,
                                  final NetRequestCallback<? extends NBaseResponse> webCallback) {
        // Every caller passes an empty status, so that parameter always goes out blank; the
        // wildcard callback type lets the same method serve both ScanTicketResp and NBaseResponse
        // callers.
        NetRequestParam request = new NetRequestParam.Builder().setCommonParams(CommonParams.getInstance())
                .url("/biz-api/v1/driver/dCheckPassengerArrived/index")
                .param("station_id", stationId).param("travel_id", travelId)
                .param("latest_order_index_tag", latestOrderIndexTag).param("status", status)
                .param("check_type", checkType).param("ticket_id", ticketId)
                .param("ticket_type", orderNos).param("qr_data",qrData)
                .build();
        NetApiProvider.getInstance().getApi().request(request, webCallback);
    }

    /**
     * 调用“获取站内单的列表”接口
     */
    public boolean fetchStationOrders(String stationId, String travelId, int checkType, final NetRequestCallback<NStationOrderResponse> webCallback) {
        NetRequestParam request = new NetRequestParam.Builder().setCommonParams(CommonParams.getInstance()).url("/biz-api/v1/driver/dGetStationOrderList/index")
                .param("check_type", checkType).param("station_id", stationId).param("travel_id", travelId).build();
        NetApiProvider.getInstance().getApi().request(request, webCallback);
        // Returns true once the request is handed off, so the value does not show whether the call
        // later succeeds.
        return true;
    }

    /**
     * 多单发车
     */
    public void finishMultiOrder(String stationId, String travelId, NetRequestCallback<NBaseResponse> webCallback) {
        // Longitude and latitude are read from DriverLocationProvider when this method is called
        // and sent as strings.
        NetRequestParam request = new NetRequestParam.Builder().setCommonParams(CommonParams.getInstance()).url("/biz-api/v2/driver/dMultiFinishOrder/index")
                .param("station_id", stationId).param("travel_id", travelId).param("lng", String.valueOf(DriverLocationProvider.getInstance().getLongitude()))
                .param("lat", String.valueOf(DriverLocationProvider.getInstance().getLatitude())).build();
        NetApiProvider.getInstance().getApi().request(request, webCallback);
    }

}
