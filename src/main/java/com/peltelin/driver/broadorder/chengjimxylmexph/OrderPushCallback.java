/*
 * Push notice receiver constructed with a pull type. It forwards each received JSON payload,
 * together with its push type, to its PushRegistry owner's onResult.
 */
package com.peltelin.driver.broadorder.chengjimxylmexph;

import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

class OrderPushCallback extends CommonNoticeReceiver {

    final OrderPushHandler owner;

    OrderPushCallback(OrderPushHandler owner, int pullType) {
        super(pullType);

        this.owner = owner;
    }

    @Override
    public void onJsonMessage(JSONObject jsonObject) {
        owner.onFailure(jsonObject, getRealPushType());
    }
}
