/*
 * Receives register-result notices for the message type given at construction, logs them and
 * passes the JSON to CardParser.parseRegisterBroadcastCard, which forwards any parsed card to the
 * card manager.
 */
package com.peltelin.driver.push.dmc;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.push.parser.CardParser;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

/**
 * 注册结果推送
 */
class RegisterResultPushListener extends CommonNoticeReceiver {
    final PushListenerRegistry cardParser;
    RegisterResultPushListener(PushListenerRegistry cardParser, int msgType) {
        super(msgType);
        this.cardParser = cardParser;
    }
    @Override
    public void onJsonMessage(JSONObject msg) {
        LoggerFacade.getInstance().info("msg_type = 38:   " + (msg != null ? msg.toString() : "empty msg"));
        // Any exception from parsing is caught and only logged, so a malformed notice is dropped
        // instead of being thrown back to the caller of onJsonMessage.
        try {
            CardParser.parseRegisterBroadcastCard(msg);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("msg_type = 38:  handle failed.");
        }
    }
}
