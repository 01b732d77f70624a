/*
 * Waits for one location update and then requests the order card for the owner's trip, passing the
 * given status and order id and handing the reply to the supplied network callback. The listener
 * removes itself on the first update, so it must be registered with the location center first or
 * the request is never sent.
 */
package com.peltelin.driver.orderflow.common.util;

import androidx.annotation.NonNull;

import com.didi.sdk.foundation.core.location.api.LocationListener;
import com.didi.sdk.foundation.core.location.api.model.Location;
import com.didi.sdk.foundation.core.location.chengjimxylmexph.LocationServiceProxy;
import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.orderflow.common.net.OrderNetApi;

class OrderCardRetryCallback extends LocationListener {
    final NetRequestCallback callback;
    final String orderId;
    final int status;
    final RoutePlanUtil owner;

    /**
     * Keeps the owner rather than its values, so travelId and businessType are read when the
     * location arrives, not at construction.
     */
    OrderCardRetryCallback(RoutePlanUtil owner2, int i, String str, NetRequestCallback netRequestCallback) {
        this.owner = owner2;
        this.status = i;
        this.orderId = str;
        this.callback = netRequestCallback;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Only one location update is needed; stop listening before sending the request
        LocationServiceProxy.getInstance().clearPriority(this);
        // The location itself is not passed to the request.
        new OrderNetApi().queryRoutePlanning(this.owner.travelId, this.owner.businessType, this.status, this.orderId, this.callback);
    }
}
