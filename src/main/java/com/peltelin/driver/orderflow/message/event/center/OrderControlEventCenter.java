/*
 * The order control's event center: an order event is the driver's cancel of an order that the
 * server accepted. The cached order is marked cancelled (7, as a passenger's cancel is) and the
 * app hears it as action_order_canceled_by_driver, with the order, its travel and the server's text.
 */
package com.peltelin.driver.orderflow.message.event.center;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;
import com.peltelin.driver.orderflow.ordercontrol.core.event.OrderEventParams;
import com.peltelin.driver.sdk.DriverApplication;

public final class OrderControlEventCenter {

    private static final OrderControlEventCenter INSTANCE = new OrderControlEventCenter();

    private OrderControlEventCenter() {
    }

    public static OrderControlEventCenter getInstance() {
        return INSTANCE;
    }

    public void postEvent(OrderEventParams params) {
        OrderCache.getInstance().setOrderStatus(params.orderId, 7);
        Intent intent = new Intent("action_order_canceled_by_driver");
        intent.putExtra("params_oid", params.orderId);
        intent.putExtra("params_travel_id", params.travelId);
        intent.putExtra("params_text", params.data);
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(intent);
    }
}
