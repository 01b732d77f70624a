/*
 * Forwards a grab-failed push payload, with its own push type, to the handler's onFailure path,
 * the same route that cancel pushes take.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

/**
 * description: 抢单失败
 */
class StriveFailPush extends CommonNoticeReceiver {

    final OrderPushHandler receiver;

    StriveFailPush(OrderPushHandler receiver, int pushType) {
        super(pushType);
        this.receiver = receiver;
    }

    @Override
    public void onJsonMessage(JSONObject json) { receiver.onFailure(json, getRealPushType()); }
}
