/*
 * Collects the callback contracts the order flow reports through: fetching order detail, grabbing
 * an order, ending a trip and cancelling an order. OrderServingManager hands an
 * OrderDetailCallback to FlowServingOrderUtils.dispatchOrderDetail, a GrabOrderCallback to
 * OrderGrabber and an ITripEndCallback to FinishOrderUtil, and those classes decide when each
 * method is called.
 */
package com.peltelin.driver.orderflow;

import android.os.Bundle;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.tnet.NBaseResponse;

import java.io.Serializable;

/**
 * The trip-end and cancel contracts extend Serializable, so an implementation can be put into an
 * Intent or Bundle as a Serializable extra, as long as everything it holds is serializable too.
 */
public interface IOrderServingCallbacks {

    /**
     * 获取订单详情回调
     */
    interface OrderDetailCallback {
        /**
         * 开始获取订单详情信息
         */
        void onPreGetOrderDetail();

        /**
         * 获取订单数据成功
         */
        void onGetOrderDetailData(OrderDetailResponse response);

        /**
         * 结束获取订单信息
         */
        void onPostGetOrderDetail();

        /**
         * 获取订单信息失败
         */
        void onGetOrderDataFailed();
    }

    /**
     * 抢单回调
     */
    interface GrabOrderCallback {

        /**
         * 抢单成功
         */
        void onGrabSuccess(Bundle bundle);

        /**
         * 抢单失败
         */
        void onGrabError(BaseNetResponse error);
    }

    /**
     * Trip end callback interface.
     */
    interface ITripEndCallback extends Serializable {

        /**
         * The order ended and its travel still has orders.
         */
        void onTravelEnd(NBaseResponse response);

        /**
         * The order ended while a carpool station is cached.
         */
        void onStationCarpoolEnd();

        /**
         * Ending the order failed.
         */
        void onOrderEndFail(BaseNetResponse error);

        /**
         * The order ended and no order of its travel is left.
         */
        void onCarpoolOrderEnd();
    }

    /**
     * 取消订单回调
     */
    interface ICancelOrderCallback extends Serializable{
        /**
         * 取消订单成功
         */
        void onCancelSuccess();

        /**
         * 取消订单失败
         */
        void onCancelFailed();
    }

    /**
     * End-charge result: success gets the bundle for the bill page, failure the error response.
     */
    interface IChargeEndCallback {
        void onEndChargeSuccess(Bundle bundle);

        void onEndChargeFail(BaseNetResponse error);
    }
}
