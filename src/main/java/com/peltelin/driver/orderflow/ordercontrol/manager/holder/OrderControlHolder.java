/*
 * The order-control view the map presenter reads: the current order, the station and the station's
 * id, all from OrderCache.
 */
package com.peltelin.driver.orderflow.ordercontrol.manager.holder;

import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.common.net.model.OrderDetailResponse;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public final class OrderControlHolder {

    private static final OrderControlHolder INSTANCE = new OrderControlHolder();

    private OrderControlHolder() {
    }

    public static OrderControlHolder getInstance() {
        return INSTANCE;
    }

    public NOrderInfo getOrderInfo() {
        return OrderCache.getInstance().getCurrentOrder();
    }

    public OrderDetailResponse.StationData getStationData() {
        return OrderCache.getInstance().getStation();
    }

    public String getStationOrderId() {
        return OrderCache.getInstance().getStationId();
    }
}
