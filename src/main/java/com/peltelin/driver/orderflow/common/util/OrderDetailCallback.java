/*
 * Handles the order-detail response for fetchOrderDetail. It drops responses for finished or
 * absent orders, wraps its work in the listener's pre and post hooks, and on errno 0 sends the
 * current order to the serving page and any cached station to the station page. The intent from
 * the original request is kept and changed in place, so extras written here, such as the order id
 * and the page type, travel with it to the navigator. In the new-order scene it may also request
 * an order card.
 */
package com.peltelin.driver.orderflow.common.util;

import android.content.Intent;
import android.os.Bundle;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.callback.RetryOrderCallback;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.common.util.FlowServingOrderUtils.OrderDetailScene;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.app.OrderFlowProxy;
import com.peltelin.driver.sdk.util.StringUtils;

final class OrderDetailCallback extends RetryOrderCallback<OrderDetailResponse> {

    OrderDetailCallback(String requestOid, String travelId, int businessType, IOrderServingCallbacks.OrderDetailCallback orderDetailCallback, OrderDetailScene scene, Intent intent, String oid, String oids) {
        super(requestOid, travelId, businessType);
        this.callback = orderDetailCallback;
        this.scene = scene;
        this.intent = intent;
        this.oid = oid;
        this.oids = oids;
    }

    final IOrderServingCallbacks.OrderDetailCallback callback;
    final OrderDetailScene scene;
    final Intent intent;
    final String oid;
    final String oids;

    /**
     * Runs once RetryOrderCallback has written the detail's order, travel and station into
     * OrderCache, where the serving page reads them.
     */
    @Override
    public void onResult(OrderDetailResponse response) {
        if (callback != null) {
            callback.onGetOrderDetailData(response);
            final NOrderInfo orderInfo = response.mData != null ? response.mData.mCurOrder : null;
            final String status = response.mData != null ? response.mData.getStatus() : null;
            OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
            final boolean noOrder = orderInfo == null && station == null;
            if (noOrder) {
                return;
            }
            if (orderInfo != null && orderInfo.mStatus > 4) {
                return;
            }
            if (station != null && !StringUtils.isEmpty(status) && Integer.parseInt(status) >= 3
                    ) {
                return;
            }
        }
        // A null response stops here, after the checks above.
        if (response == null) {
            return;
        }
        if (callback != null) {
            callback.onPreGetOrderDetail();
        }
        if (response.getErrno() == 0) {//接口返回成功
            dispatchOrderDetail(response);
            BaseRawActivity top = BaseRawActivity.getTopActivity();
            NOrderInfo orderInfo = response.mData != null ? response.mData.mCurOrder : null;
            // 新订单场景且不在服务页时，请求接单卡片
            if (scene == OrderDetailScene.BROAD_ORDER
                    && (top == null || top != BaseRawActivity.getOrderServingActivity()) && orderInfo != null
                    && FlowServingOrderUtils.isAllSubOrderDone(orderInfo.mTravelId)) {
                // Reads the push token from the same nested bundle. The card request puts the
                // token in the travel id position, with business type 4 and the top activity as
                // context, so requestOrderCard drops it unless that activity is a
                // FragmentActivity.
                String pushToken = intent.getBundleExtra("new_order_params_needed")
                        .getString("push_token");
                if (!StringUtils.isEmpty(pushToken)) {
                    FlowServingOrderUtils.requestOrderCard(oid, oids, pushToken, 4, top);
                }
            }
        } else {
            // A nonzero errno reports failure instead of dispatching, and onPostGetOrderDetail
            // still runs in both cases.
            if (callback != null) {
                callback.onGetOrderDataFailed();
            }
        }
        if (callback != null) {
            callback.onPostGetOrderDetail();
        }
    }

    @Override
    public void onReceiveError(String bizReqId, BaseNetResponse response, Throwable throwable) {
        if (callback != null) {
            callback.onGetOrderDataFailed();
        }
    }

    /**
     * Writes the current order id into the intent before the navigator reads it. When
     * params_gopick_new_order is set, the page is replaced and a grab-success broadcast is sent
     * before the normal dispatch. The station branch runs independently, so one response can open
     * both pages.
     */
    private void dispatchOrderDetail(OrderDetailResponse response) {
        NOrderInfo orderInfo = response.mData != null ? response.mData.mCurOrder : null;
        if (orderInfo != null) {
            Bundle b = intent.getBundleExtra("new_order_params_needed");
            final boolean gopick = b != null && b.getBoolean("params_gopick_new_order");
            intent.putExtra("params_oid", orderInfo.mOrderId);
            if (gopick) {
                OrderFlowProxy.getInstance()
                        .replacePage(orderInfo.mOrderId, b);
                FlowServingOrderUtils.sendOrderGrabSuccess(orderInfo.mOrderId, b);
            }
            FlowServingOrderUtils.dispatchOrderServing(orderInfo, intent, scene);
        }

        OrderDetailResponse.StationData station = OrderCache.getInstance().getStation();
        if (station != null) {
            OrderFlowProxy.getInstance()
                    .dispatchStationOrder(station, intent, scene);
        }
    }

}
