/*
 * Grabs one order for the driver: it posts the strive request for the order id and reports the
 * outcome to the caller's GrabOrderCallback. A reply with errno 0 is a success and hands back a
 * Bundle carrying the order id under params_oid; any other reply or a failed request is an error.
 * The request is bound to the activity's lifecycle.
 */
package com.peltelin.driver.orderflow.common.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.net.api.NetApiProvider;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.didi.sdk.foundation.core.net.api.model.NetRequestParam;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;
import com.peltelin.driver.tnet.NBaseResponse;
import com.peltelin.driver.util.CommonParams;

public class OrderGrabber {
    private final FragmentActivity activity;
    private final IOrderServingCallbacks.GrabOrderCallback callback;

    public OrderGrabber(FragmentActivity activity, IOrderServingCallbacks.GrabOrderCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void start(final String orderId) {
        NetApiProvider.getInstance().getRequester().sendRequest(activity.getLifecycle(),
                new NetRequestParam.Builder()
                        .setHost(CommonParams.getHost())
                        .setPath("/biz-api/v1/hermes/dStriveOrder/index")
                        .addParam("oid", orderId)
                        .build(),
                new NetRequestCallback<NBaseResponse>() {
                    @Override
                    public void onReceiveResponse(String bizReqId, NBaseResponse result) {
                        if (callback == null) {
                            return;
                        }
                        if (result != null && result.getErrno() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("params_oid", orderId);
                            callback.onGrabSuccess(bundle);
                        } else {
                            callback.onGrabError(result);
                        }
                    }

                    @Override
                    public void onReceiveError(String bizReqId, BaseNetResponse response, Throwable throwable) {
                        if (callback != null) {
                            callback.onGrabError(response);
                        }
                    }
                });
    }
}
