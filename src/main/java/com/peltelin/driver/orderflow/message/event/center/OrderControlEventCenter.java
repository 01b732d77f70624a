/*
 * Hands order events to the subscribers of the app's event bus.
 */
package com.peltelin.driver.orderflow.message.event.center;

import com.peltelin.driver.orderflow.ordercontrol.core.event.OrderEventParams;

import org.greenrobot.eventbus.EventBus;

public final class OrderControlEventCenter {

    private static final OrderControlEventCenter INSTANCE = new OrderControlEventCenter();

    private OrderControlEventCenter() {
    }

    public static OrderControlEventCenter getInstance() {
        return INSTANCE;
    }

    public void postEvent(OrderEventParams params) {
        EventBus.getDefault().post(params);
    }
}
