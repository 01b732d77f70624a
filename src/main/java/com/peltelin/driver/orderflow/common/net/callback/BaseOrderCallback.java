/*
 * Base for request callbacks that copies the current order's id from OrderCache when constructed,
 * so subclasses keep the id from request time even if the cache changes later; orderId stays null
 * when no current order exists.
 */
package com.peltelin.driver.orderflow.common.net.callback;

import com.didi.sdk.foundation.core.net.api.NetRequestCallback;
import com.peltelin.driver.orderflow.common.net.model.NOrderInfo;
import com.peltelin.driver.orderflow.ordercontrol.OrderControlHolder.OrderCache.OrderCache;

public abstract class BaseOrderCallback<T> implements NetRequestCallback<T> {

    protected String orderId;

    public BaseOrderCallback(){
        NOrderInfo curOrder = OrderCache.getInstance().getCurrentOrder();
        if (curOrder != null){
            orderId = curOrder.mOrderId;
        }
    }

}
