/*
 * Wraps a serving callback so the caller's optional callback is told first. On success, the result
 * bundle is then applied to the serving activity's current order.
 */
package com.peltelin.driver.gsui.orderflow.common.util;

import android.os.Bundle;

import com.didi.sdk.foundation.core.net.api.model.BaseNetResponse;
import com.peltelin.driver.gsui.orderflow.orderrunning.OrderServingActivity;
import com.peltelin.driver.orderflow.IOrderServingCallbacks;

final class ServingCallbackForwarder implements IOrderServingCallbacks.GrabOrderCallback {
    final IOrderServingCallbacks.GrabOrderCallback callback;
    final OrderServingActivity context;

    ServingCallbackForwarder(IOrderServingCallbacks.GrabOrderCallback servingCallback, OrderServingActivity orderServingActivity) {
        this.callback = servingCallback;
        this.context = orderServingActivity;
    }

    @Override
    public void onGrabSuccess(Bundle bundle) {
        IOrderServingCallbacks.GrabOrderCallback servingCallback = this.callback;
        if (servingCallback != null) {
            servingCallback.onGrabSuccess(bundle);
        }
        OrderServingUtil.handleCallbackBundle(bundle, this.context.getOrderInfo());
    }

    @Override
    public void onGrabError(BaseNetResponse netError) {
        IOrderServingCallbacks.GrabOrderCallback servingCallback = this.callback;
        if (servingCallback != null) {
            servingCallback.onGrabError(netError);
        }
    }
}
