/*
 * Routes the reply to the arrival report to GetPassengerState and, on success, forwards the
 * deliverTag field from BaseOrderCallback.
 */
package com.peltelin.driver.orderflow.ordercontrol.state.impl;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.orderflow.common.net.callback.BaseOrderCallback;
import com.peltelin.driver.tnet.NBaseResponse;

class GetPassengerCallback extends BaseOrderCallback<NBaseResponse> {

    /**
     * The state whose handlers receive every reply.
     */
    final GetPassengerState state;

    GetPassengerCallback(GetPassengerState getPassengerState) {
        this.state = getPassengerState;
    }

    @Override
    public void onReceiveError(@Nullable String responseTag, @Nullable BaseNetResponse err, @Nullable Throwable reason) {
        // The Throwable is discarded and a null tag is passed, so only err decides the message
        // shown.
        this.state.onGetPassengerFailure(null, err);
    }

    @Override
    public void onReceiveResponse(String responseTag, NBaseResponse response) {
        this.state.onGetPassengerResponse(responseTag, response, orderId);
    }
}
