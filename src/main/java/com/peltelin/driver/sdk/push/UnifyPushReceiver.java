/*
 * Pins subclasses to the app-push-request message type and the unify push type by overriding both
 * getters.
 */
package com.peltelin.driver.sdk.push;

import com.didi.sdk.dpush.PushReceiver;
import com.didi.sdk.protobuf.MsgType;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;

/**
 * 融合推送receiver
 */
public abstract class UnifyPushReceiver extends PushReceiver {

    @Override
    public int getMsgType() {
        return MsgType.kMsgTypeAppPushMessageReq.getValue();
    }

    @Override
    public int getPushType() {
        return PushMessageType.kPushMessageTypeUnifyReq.getValue();
    }

}
