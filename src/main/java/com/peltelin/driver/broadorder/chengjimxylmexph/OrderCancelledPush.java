/*
 * Forwards an order-cancelled push payload, with its own push type, to the handler's onFailure
 * path, which also handles grab-result pushes.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

/**
 * description: 订单取消
 */
class OrderCancelledPush extends CommonNoticeReceiver {

    final OrderPushHandler receiver;

    OrderCancelledPush(OrderPushHandler receiver, int pushType) {
        super(pushType);
        this.receiver = receiver;
    }

    @Override
    public void onJsonMessage(JSONObject json) { receiver.onFailure(json, getRealPushType()); }
}
