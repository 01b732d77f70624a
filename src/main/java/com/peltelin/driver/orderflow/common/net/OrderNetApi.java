/*
 * Wraps the driver order-flow backend calls behind one method per endpoint. Each method builds a
 * NetRequestParam with the host from CommonParams.getHost() and a fixed path, adds its query
 * values, and hands it to the shared requester from NetApiProvider. Results reach the caller only
 * through the NetRequestCallback it passes in, typed to each endpoint's response model. The two
 * route-planning updates also read the currently serving order from OrderServingManager. No other
 * state is shared between calls.
 */
package com.peltelin.driver.orderflow.common.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.nmodel.NOrderStateResponse;
import com.peltelin.driver.orderflow.OrderServingManager;
import com.peltelin.driver.orderflow.common.net.model.NCarPoolOrderStateResponse;
import com.peltelin.driver.orderflow.common.net.model.NGetVirtualPhoneResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderBeginChargeResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderCancelResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.NRoutePlanResponse;
import com.peltelin.driver.orderflow.common.net.model.NRunningOrderResponse;
import com.peltelin.driver.orderflow.common.net.model.NStationRoutePlanning;
import com.peltelin.driver.orderflow.common.net.model.NStationStatusChange;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ThreadType;
import com.peltelin.driver.util.CommonParams;

/**
 * Holds no per-request state, so one instance can issue any number of calls. Each call fetches the
 * requester singleton afresh rather than caching it.
 */
public class OrderNetApi {

    private final ThreadType threadType;

    /**
     * Delegates to the package-private constructor with ThreadType.MAIN, so callers outside this
     * package always get that thread type.
     */
    public OrderNetApi() {
        this(ThreadType.MAIN);
    }

    /**
     * Lets code in the same package pick a thread type other than MAIN.
     */
    OrderNetApi(ThreadType threadType) {
        super();
        this.threadType = threadType;
    }

    /**
     * 司机端请求订单状态
     *
     * @param orderId     订单ID
     * @param netCallback 请求回调
     */
    public void checkOrderStatus(String orderId, NetRequestCallback<NOrderStateResponse> netCallback) {
        // The host is read again on every call, so a change in CommonParams applies to the next
        // request. The method returns nothing, and the order state arrives only through
        // netCallback.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCheckOrderStatus/index")
                .addParam("oid", orderId)
                .build(), netCallback);
    }

    /**
     * 司机到达乘客上车地点
     */
    public void reportArrived(@NonNull String orderID, NetRequestCallback<NBaseResponse> netCallback) {
        // Sends only the order id as "oid". Arrival is reported for exactly one order per call.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dArrived/index")
                .addParam("oid", orderID)
                .build(), netCallback);
    }

    /**
     * 请求订单详情
     */
    public void getOrderDetail(@NonNull String oid, String travelId, int isCarpoolStation, int invokeType, NetRequestCallback<OrderDetailResponse> netCallback) {
        // travel_id, is_carpool_station and invoke_type are always added. The ints go through
        // addParam's int overload, so a carpool flag of 0 is still sent.
        NetRequestParam.Builder builder = new NetRequestParam.Builder().setHost(CommonParams.getHost()).setPath("/biz-api/v1/driver/dOrderDetail/index").addParam("travel_id", travelId).addParam("is_carpool_station", isCarpoolStation).addParam("invoke_type", invokeType);

        // A null or empty oid leaves the parameter out instead of sending a blank value, so the
        // detail is then requested by travel_id alone.
        if (!StringUtils.isEmpty(oid)) {
            builder.addParam("oid", oid);
        }

        NetApiProvider.getInstance().getRequester().sendRequest(builder.build(), netCallback);
    }

    /**
     * 司机端开始收费
     */
    public void beginCharge(@NonNull NOrderInfo nOrderinfo, NetRequestCallback<NOrderBeginChargeResponse> netCallback) {
        // Reads mOrderId from the order object, so a null nOrderinfo throws NullPointerException
        // here and nothing is sent.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dBeginCharge/index")
                .addParam("oid", nOrderinfo.mOrderId)
                .build(), netCallback);
    }


    /**
     * 司机开始收费（弹窗点击开始收费）
     *
     * @param nOrderinfo
     * @param netCallback
     */
    public void beginChargeWithVerify(@NonNull NOrderInfo nOrderinfo, String verifyCode, String interceptClickValue, String guardReportItems, NetRequestCallback<NOrderBeginChargeResponse> netCallback) {
        // Uses the same path as beginCharge but adds a timestamp and three fixed flags. time is in
        // whole seconds by integer division, e.g. 123456789 ms becomes "123456".
        NetRequestParam.Builder builder = new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dBeginCharge/index")
                .addParam("oid", nOrderinfo.mOrderId)
                .addParam("time", String.valueOf(TimeUtils.getNowMillis() / 1000l))
                .addParam("price_driver",1)
                .addParam("new_price_conf",1)
                .addParam("intercept_status",2);

        // Each optional value is added only when non-empty. A dialog confirmation with no verify
        // code therefore sends just the base fields.
        if (!StringUtils.isEmpty(verifyCode)){
            builder.addParam("verify_code",verifyCode);
        }

        // Same rule as above: an empty intercept click value is left out rather than sent blank.
        if (!StringUtils.isEmpty(interceptClickValue)) {
            builder.addParam("intercept_click_value",interceptClickValue);
        }

        // Guard report items follow the same empty-means-omitted rule.
        if (!StringUtils.isEmpty(guardReportItems)) {
            builder.addParam("guard_report_items", guardReportItems);
        }

        NetApiProvider.getInstance().getRequester().sendRequest(builder.build(), netCallback);
    }

    /**
     * 获取当前服务中订单列表
     */
    public void getRunningOrder(NetRequestCallback<NRunningOrderResponse> netCallback) {
        // Takes no order or travel id. The server works out the running orders from the request's
        // own context, which this code does not set.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetRunningOrder/index")
                .build(), netCallback);
    }

    public void getVirtualPhone(String oid, NetRequestCallback<NGetVirtualPhoneResponse> netCallback) {
        // Requests a virtual phone for a single order. The oid is passed through without an
        // emptiness check.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dGetVirtualPhone/index")
                .addParam("oid", oid)
                .build(), netCallback);
    }

    /**
     * 结束收费
     */
    public void endCharge(@NonNull String orderID, @NonNull NetRequestCallback<NOrderEndChargeResponse> _nCallback) {
        // Mirrors reportArrived: only "oid" is sent, and the end-charge result comes back through
        // _nCallback.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dEndCharge/index")
                .addParam("oid", orderID)
                .build(), _nCallback);
    }

    /**
     * 更新routePlanning（type 0）
     */
    public void updateRoutePlanning(@NonNull String travel_id, NetRequestCallback<NRoutePlanResponse> _nCallback) {
        // Starts as null so the request can still go out when no current order id can be read.
        String curOid = null;
        // Any exception from reading the serving order, including a NullPointerException if it
        // returns null, is caught and logged. The request is then sent with a null cur_oid instead
        // of aborting.
        try {
            curOid = OrderServingManager.getCurrentServingOrder().mOrderId;
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
        // The travel id is sent under the "oid" key, not "travel_id". type 0 separates this from
        // updateRoutePlanningType1, which posts to the same path.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dUpdateRoutePlanning/index")
                .addParam("oid", travel_id)
                .addParam("type", 0)
                .addParam("cur_oid", curOid)
                .build(), _nCallback);
    }

    /**
     * 更新routePlanning（type 1）
     *
     * @param oid        订单id
     * @param _nCallback
     */
    public void updateRoutePlanningType1(@NonNull String oid, NetRequestCallback<NRoutePlanResponse> _nCallback) {
        // Same fallback as updateRoutePlanning: cur_oid stays null if the serving order cannot be
        // read.
        String curOid = null;
        try {
            curOid = OrderServingManager.getCurrentServingOrder().mOrderId;
        } catch (Exception e) {
            LoggerFacade.getInstance().info(Log.getStackTraceString(e));
        }
        // Same endpoint with type 1, and here "oid" carries a real order id rather than a travel
        // id.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dUpdateRoutePlanning/index")
                .addParam("oid", oid)
                .addParam("type", 1)
                .addParam("cur_oid", curOid)
                .build(), _nCallback);
    }

    /**
     * 查询route_planning 数据
     *
     * @param travel_id      行程id
     * @param process_type   处理类型
     * @param retry_times    重试次数
     * @param oids           拼接的订单 oid
     * @param _nCallback
     */
    public void queryRoutePlanning(@NonNull String travel_id, int process_type, int retry_times, String oids, NetRequestCallback<NRoutePlanResponse> _nCallback) {
        // All five values are sent as given, with no emptiness checks. retry_times is only
        // forwarded; no retry loop exists in this class.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dQueryRoutePlanning/index")
                .addParam("travel_id", travel_id)
                .addParam("process_type", process_type)
                .addParam("retry_times", retry_times)
                .addParam("oids", oids)
                .build(), _nCallback);
    }

    /**
     * 请求订单拼车状态，oids 为空时不请求
     *
     * @param oids 拼接的订单 oid
     */
    public void checkCarpoolOrderStatus(String oids, NetRequestCallback<NCarPoolOrderStateResponse> netCallback) {
        // Returns early for null or empty oids, so netCallback is never invoked in that case.
        // Callers that wait for a callback must handle this silence themselves.
        if (TextUtils.isEmpty(oids)){
            return;
        }
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCheckCarpoolOrderStatus/index")
                .addParam("oids", oids)
                .build(), netCallback);
    }

    public void cancelOrder(String oid, NetRequestCallback<NOrderCancelResponse> netCallback) {
        // Sends the cancel request for one order. Any confirmation or reason handling is left to
        // the server response in NOrderCancelResponse.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dCancelOrder/index")
                .addParam("oid", oid)
                .build(), netCallback);
    }


    /**
     * 查询站点路线规划
     */
    public void queryStationRoutePlanning(String travelId,  String stationId, NetRequestCallback<NStationRoutePlanning> _nCallback) {
        // The argument order is travelId then stationId, but the query adds station_id first.
        // Parameter order in the request does not depend on argument order.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dQueryStationRoutePlanning/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .build(), _nCallback);
    }

    /**
     * 订单与站点状态变更
     *
     * @param stationStatus 站点状态
     * @param _nCallback
     */
    public void orderAndStationChange(String stationId, String travelId, int stationStatus, NetRequestCallback<NStationStatusChange> _nCallback) {
        // Posts to the v2 path with the station status as an int, so a status of 0 is still sent.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v2/driver/dOrderAndStationChange/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .addParam("station_status", stationStatus)
                .build(), _nCallback);
    }

    /**
     * 站点状态变更时通知服务端
     */
    public <T> void informStationStatusChange(String stationId, String travelId, int stationStatus, int stationStatusChangeType, NetRequestCallback<T> _nCallback) {
        // Same v2 family as orderAndStationChange, plus station_status_change_type to describe
        // which kind of change happened.
        NetApiProvider.getInstance().getRequester().sendRequest(new NetRequestParam.Builder()
                .setHost(CommonParams.getHost())
                .setPath("/biz-api/v2/driver/dInformStationStatusChangeEvent/index")
                .addParam("station_id", stationId)
                .addParam("travel_id", travelId)
                .addParam("station_status", stationStatus)
                .addParam("station_status_change_type", stationStatusChangeType)
                .build(), _nCallback);
    }

    public void send(@NonNull NetRequestParam request, NetRequestCallback<NBaseResponse> netCallback) {
        // Passes a caller-built request straight to the requester. No host or path is applied
        // here, so the request must already carry them.
        NetApiProvider.getInstance().getRequester().sendRequest(request, netCallback);
    }

}
