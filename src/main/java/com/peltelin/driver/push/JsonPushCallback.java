/*
 * A CommonNoticeReceiver set up for one message type value. It passes each received JSON message
 * unchanged to ProtobufParser.parse.
 */
package com.peltelin.driver.push;

import com.peltelin.driver.protobuf.ProtobufParser;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

class JsonPushCallback extends CommonNoticeReceiver {
    final PushInitializer owner;

    JsonPushCallback(PushInitializer owner, int dispatchAppMsg) {
        super(dispatchAppMsg);
        this.owner = owner;
    }

    @Override
    public void onJsonMessage(JSONObject msg) {
        ProtobufParser.parse(msg);
    }
}
