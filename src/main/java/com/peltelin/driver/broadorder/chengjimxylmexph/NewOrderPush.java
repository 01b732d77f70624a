/*
 * Forwards a new-order push payload, with its own push type, to the handler's onOrderComing path
 * for parsing, filtering and display.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

/**
 * description: 新订单
 */
class NewOrderPush extends CommonNoticeReceiver {

    final OrderPushHandler receiver;

    NewOrderPush(OrderPushHandler receiver, int pushType) {
        super(pushType);
        this.receiver = receiver;
    }

    @Override
    public void onJsonMessage(JSONObject json) { receiver.onOrderComing(json, getRealPushType()); }
}
