/*
 * A CommonNoticeReceiver set up for one message type value. It passes each received JSON message
 * unchanged to RecommendMessages.dispatch.
 */
package com.peltelin.driver.push;

import com.peltelin.driver.protobuf.RecommendMessages;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

class JsonPushCallback extends CommonNoticeReceiver {
    final PushInitializer owner;

    JsonPushCallback(PushInitializer owner, int dispatchAppMsg) {
        super(dispatchAppMsg);
        this.owner = owner;
    }

    @Override
    public void onReceive(JSONObject msg) {
        RecommendMessages.dispatch(msg);
    }
}
