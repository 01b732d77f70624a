/*
 * Ends the billing phase of a cached order. endCharge loads the order from OrderCache, shows a
 * loading indicator and sends the end-charge request with an OrderEndChargeCallback that receives
 * this helper. Results come back through the package-private handleEndChargeFailed and
 * handleEndChargeSuccess. Success bundles the response with the order id for the caller and then
 * broadcasts that billing ended. The success handler reads the order field, so endCharge must have
 * found the order first.
 */
package com.peltelin.driver.orderflow.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.collect.CollectLocationInfoManager;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;
import com.peltelin.driver.orderflow.common.net.model.NOrderEndChargeResponse;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.ToastUtil;
import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;

public class EndChargeHelper {
    private Activity activity;
    private NOrderInfo order;
    private IOrderServingCallbacks.IChargeEndCallback callback;

    public EndChargeHelper(Activity activity, IOrderServingCallbacks.IChargeEndCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Returns silently, with no callback, on an empty id, a null activity or an id not in the
     * cache.
     */
    public void endCharge(String orderId) {
        if (StringUtils.isEmpty(orderId) || activity == null) {
            return;
        }
        this.order = OrderCache.getInstance().getOrder(orderId);
        if (order == null) {
            return;
        }
        OrderManager.showProgressDialog(activity);
        OrderNetApi orderNetRequest = new OrderNetApi();
        orderNetRequest.endCharge(orderId, new RequestTimeoutHandler<>(new OrderEndChargeCallback(this)));
    }

    /**
     * Toasts the server errmsg when a response exists, otherwise a local network error string; the
     * callback then gets the response, possibly null.
     */
    void handleEndChargeFailed(BaseNetResponse response) {
        if (response != null) {
            ToastUtil.showToast(response.errMsg());
        } else {
            ToastUtil.showToast(R.string.driver_sdk_local_err_network);
        }

        if (callback != null) {
            callback.onEndChargeFail(response);
        }
    }

    void handleEndChargeSuccess(NOrderEndChargeResponse response) {
        LoggerFacade.getInstance().info("> go finish order");
        // The Bundle carries the charge response under "params_end_charge_response" and the order
        // id under "params_oid".
        Bundle data = new Bundle();
        data.putSerializable("params_end_charge_response", response);
        data.putString("params_oid", order.mOrderId);
        if (callback != null) {
            callback.onEndChargeSuccess(data);
        }
        // Broadcast after the callback has run, and sent even when no callback was given.
        Intent intent = new Intent("action_end_charge_success");
        LocalBroadcastManager.getInstance(DriverApplication.getInstance()).sendBroadcast(intent);
        CollectLocationInfoManager.getInstance().isRunning();
    }
}
