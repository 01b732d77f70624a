/*
 * Network callback for the begin-charge request; it holds the state that created it and forwards
 * the outcome to that state. Failures go to handleNetError with only the error response, and
 * successful responses go to handleBeginChargeResponse with the order id taken at request time,
 * which does all the status, navigation and error handling.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl.waitpassenger;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.callback.BaseOrderCallback;
import com.peltelin.driver.orderflow.common.net.model.NOrderBeginChargeResponse;

class BeginChargeCallback extends BaseOrderCallback<NOrderBeginChargeResponse> {
    final BaseWaitPassengerState state;

    BeginChargeCallback(BaseWaitPassengerState state) {
        this.state = state;
    }

    @Override
    public void onReceiveError(@Nullable String requestTag, @Nullable BaseNetResponse error,
                                  @Nullable Throwable e) {
        state.handleNetError(error);
    }

    @Override
    public void onReceiveResponse(String requestTag, NOrderBeginChargeResponse response) {
        state.handleBeginChargeResponse(response, this.orderId);
    }
}
