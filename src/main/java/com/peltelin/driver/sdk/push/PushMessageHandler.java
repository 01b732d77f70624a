/*
 * Receives every app push message (kMsgTypeAppPushMessageReq) the push client delivers, whatever
 * push type it carries, and logs its arrival; the typed receivers handle the content.
 */
package com.peltelin.driver.sdk.push;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.didi.sdk.push.PushMessageListener;
import com.didi.sdk.tpush.protobuf.PushMsg;

public class PushMessageHandler implements PushMessageListener {

    @Override
    public void onMessage(PushMsg msg) {
        LoggerFacade.getInstance().info("push | receive | msgType :" + msg.type + " , appId:" + msg.appId);
    }
}
