/*
 * Finishes a trip order on the server and routes the outcome to an ITripEndCallback. finishOrder
 * stamps the order's end location and time, stores it back in OrderCache, shows a loading
 * indicator and posts the finish request. That request is built from the order plus any bill fee
 * items taken from the constructor Bundle. The FinishOrderCallback is handed this instance, and
 * the package-private handleFinishOrderSuccess and handleFinishOrderFail take the results.
 * prepareFinishOrder must run before buildFinishOrderRequest because the request reads the end
 * coordinates and time that it writes.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.broadorder.dispatch.filter.ListenStatusFilter;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.sdk.util.GeoUtils;
import com.peltelin.driver.sdk.util.TimeUtils;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.ToastUtil;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.util.CommonParams;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinishOrderUtil {

    /**
     * Used for the loading indicator and the error dialog; finishOrder does nothing while it is
     * null.
     */
    FragmentActivity activity;
    /**
     * Null when no Bundle was given or nothing is stored under the bill key; its bill_info entries
     * become extra request parameters.
     */
    private NOrderEndChargeResponse endChargeResponse;
    private IOrderServingCallbacks.ITripEndCallback tripEndCallback;

    private NOrderInfo order;

    public FinishOrderUtil(FragmentActivity activity, NOrderInfo order, IOrderServingCallbacks.ITripEndCallback callback, Bundle bundle) {
        this.activity = activity;
        this.order = order;
        this.tripEndCallback = callback;
        if(bundle != null){
            // getSerializable returns null for a missing key, which leaves the fee parameters out
            // of the request.
            endChargeResponse = (NOrderEndChargeResponse) bundle.getSerializable("extra_data_order_bill_key");
        }
    }

    public void finishOrder() {
        // Returns before any UI or network work, so no callback fires for a null order or
        // activity.
        if (order == null || activity == null) {
            return;
        }
        // Must come first: it fills mEndLat, mEndLng and mEndTime, which buildFinishOrderRequest
        // reads.
        prepareFinishOrder();
        CollectLocationInfoManager.getInstance().isRunning();
        OrderManager.showProgressDialog(activity);
        sendFinishRequest();
    }

    /***
     * 请求完单数据
     */
    private void sendFinishRequest() {
        NetRequestParam param = buildFinishOrderRequest();
        // Dismisses the progress dialog and ends the flow without calling tripEndCallback.
        if (param == null) {
            OrderManager.dismissProgressDialog();
            return;
        }
        OrderNetApi orderNetRequest = new OrderNetApi();
        // The callback is constructed with this helper, so results come back through the
        // package-private handlers below.
        orderNetRequest.send(param,new FinishOrderCallback(this));
    }

    void handleFinishOrderFail(BaseNetResponse response,boolean isErrNo) {
        // Logs errno and errmsg when a response exists, otherwise the isErrNo flag.
        LoggerFacade.getInstance().info("FinishOrderUtil handleFinishOrderFail " + (response != null ? response.errNo() +"|" + response.errMsg() : "NULLisErrNoNotEqualsZero:" + isErrNo));
        handleFinishOrderError(response,isErrNo);
    }

    /**
     * errMsg starts as the generic network error string. Without isErrNo, that generic text is
     * toasted. With isErrNo, a non-empty server errmsg is toasted instead, and a null response
     * gets the generic text in a dialog. A response with an empty errmsg shows nothing.
     * tripEndCallback.onOrderEndFail receives the response, possibly null, on every failure path.
     */
    private void handleFinishOrderError(BaseNetResponse response, boolean isErrNo) {
        String errMsg = StringUtils.getString(DriverApplication.getInstance(),
            R.string.driver_sdk_network_error);
        OrderManager.dismissProgressDialog();
        if (!isErrNo) {
            // fail so display msg only
            ToastUtil.showToast(errMsg);
        } else {
            if ((response != null && !StringUtils.isEmpty(response.errMsg()))) {
                errMsg = response.errMsg();
                ToastUtil.showToast(errMsg);
            }
            if (response == null) {
                OrderManager.showConfirmDialog(errMsg, activity);
            }
        }
        if (tripEndCallback != null) {
            tripEndCallback.onOrderEndFail(response);
        }
    }

    /**
     * Status is updated before the broadcasts and the callback choice, so receivers see the
     * finished state. Removal from the cache runs last, after the travel-id lookup in
     * gotoOrderDetailPage2.
     */
    void handleFinishOrderSuccess(NBaseResponse response) {
        markOrderFinished();
        sendFinishOrderBroadcast2();
        gotoOrderDetailPage2(response);
        OrderCache.getInstance().removeOrder(order.mOrderId);
    }

    private void sendFinishOrderBroadcast2() {
        LoggerFacade.getInstance().info("FinishOrderUtil ------ sendFinishOrderBroadcast()");
        Application application = DriverApplication.getInstance().getApplication();
        // First an asynchronous broadcast asking for the day info to be refreshed.
        Intent infoIntent = new Intent("action.get.dayinfo");
        LocalBroadcastManager.getInstance(application).sendBroadcast(infoIntent);

        Intent intent = new Intent("action_order_finish_success");
        intent.putExtra("order_passenger_id", order.passenger_id);
        intent.putExtra("params_oid", order.mOrderId);
        // sendBroadcastSync runs the receivers before returning, so they finish before
        // gotoOrderDetailPage2 picks a callback.
        LocalBroadcastManager.getInstance(application).sendBroadcastSync(intent);
    }

    /**
     * Exactly one callback is chosen, in priority order. A station present in the cache gives
     * onStationCarpoolEnd. Otherwise a carpool order whose travel has no orders left in the cache
     * gives onCarpoolOrderEnd. Otherwise (a normal order, whose travel lists no carpool orders, or
     * a carpool order still cached) onTravelEnd is called with the server response.
     */
    private void gotoOrderDetailPage2(NBaseResponse response) {
        List<NOrderInfo> orderList = OrderCache.getInstance().getOrdersByTravelId(
                order.mTravelId);
        LoggerFacade.getInstance().info("FinishOrderUtil gotoOrderDetailPage() orderList Size = " + orderList.size());

        if (hasCurrentOrder()) {
            if (tripEndCallback != null) {
                tripEndCallback.onStationCarpoolEnd();
            }
        } else if (order.isCarPool() && StringUtils.isEmpty(orderList)) {
            if (tripEndCallback != null) {
                tripEndCallback.onCarpoolOrderEnd();
            }
        } else {
            if (tripEndCallback != null) {
                tripEndCallback.onTravelEnd(response);
            } else {
                LoggerFacade.getInstance().info(
                        "FinishOrderUtil CallBack NULL  mCallBack = "
                                + tripEndCallback);
                LoggerFacade.getInstance().info(
                        "FinishOrderUtil CallBack NULL  mCallBack = "
                                + tripEndCallback);
            }

            // Set only on the third branch, when no station exists and the travel still has
            // orders.
            ListenStatusFilter.grabFlag = 1;

            CollectLocationInfoManager.getInstance().isRunning();

            LoggerFacade.getInstance().info("dFinishOrder  handleFinishOrderResultSuccess");
        }
    }

    /***
     * 是否有当前单
     */
    private boolean hasCurrentOrder() {
        // True whenever the cache holds any station object, whatever order it belongs to.
        return OrderCache.getInstance().getStation() != null;
    }

    private void markOrderFinished() {
        if (order == null) {
            return;
        }
        // Status 5 is written both to the in-memory order and to the cache entry, so the two
        // agree.
        order.mStatus = 5;
        // update local cache status
        OrderCache.getInstance().setOrderStatus(order.mOrderId, order.mStatus);
    }

    private void prepareFinishOrder() {
        StringBuilder logMessage = new StringBuilder("finish order clicked");
        // Coordinates that fail validation are replaced with the current location fix; valid ones
        // are kept.
        if (!GeoUtils.isValidLatLng(order.mLocalOrderData.mEndLat, order.mLocalOrderData.mEndLng)) {
            logMessage.append("end latLng is invalid, try to update");
            // not valid, use location instead
            order.mLocalOrderData.mEndLat = LocationServiceProxy.getInstance().getLatitude();
            order.mLocalOrderData.mEndLng = LocationServiceProxy.getInstance().getLongitude();
        } else {
            logMessage.append("end lat lng is ok");
        }

        // The end time is always overwritten with the current time in milliseconds.
        order.mLocalOrderData.mEndTime = TimeUtils.getNowMillis();
        LoggerFacade.getInstance().info("end lat/lng = " + order.mLocalOrderData.mEndLat
                + "/" + order.mLocalOrderData.mEndLng);
        // Stores the updated order again so the cache holds the new end location and time.
        OrderCache.getInstance().addOrder(order);
        LoggerFacade.getInstance().info(logMessage.toString());
        LoggerFacade.getInstance().info(">>order done, try to send finish order");
    }

    /**
     * Returns null only when order is null. dest_timestamp converts milliseconds to whole seconds
     * by integer division: an mEndTime of 12345 gives 12.
     */
    private NetRequestParam buildFinishOrderRequest() {
        if (order == null) {
            return null;
        }
        NetRequestParam.Builder builder = new NetRequestParam.Builder();
        builder.setHost(CommonParams.getHost())
                .setPath("/biz-api/v1/driver/dFinishOrder/index")
                .addParam("oid", order.mOrderId)
                .addParam("dest_lng", Double.valueOf(order.mLocalOrderData.mEndLng))
                .addParam("dest_lat", Double.valueOf(order.mLocalOrderData.mEndLat))
                .addParam("new_price_conf", Integer.valueOf(1))
                .addParam("dest_timestamp", Long.valueOf(order.mLocalOrderData.mEndTime / 1000L))
                .addParam("plutus_data", OrderCache.getInstance()
                        .getPlusData(order.mOrderId));
        // Each non-null fee item becomes an extra parameter named by its fee_key. The block is
        // skipped when the response, its data or its bill list is null or empty.
        if (endChargeResponse != null && endChargeResponse.mData != null
                && endChargeResponse.mData.bill_info != null) {
            int count = endChargeResponse.mData.bill_info.size();
            if (count > 0) {
                Map<String, Object> dispatchFeeMap = new HashMap<>();
                for (int i = 0; i < count; i++) {
                    NOrderEndChargeResponse.OrderFeeInfo feeInfo = endChargeResponse.mData.bill_info
                            .get(i);
                    if (feeInfo != null) {
                        builder.addParam(feeInfo.fee_key, feeInfo.fee_value);
                        dispatchFeeMap.put(feeInfo.fee_key, feeInfo.fee_value);
                    }
                }
            }
        }

        return builder.build();
    }
}
