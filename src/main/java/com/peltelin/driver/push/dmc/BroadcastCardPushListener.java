/*
 * Receives notices for the message type given at construction (the registry passes the
 * unified-request type), logs them and passes the JSON to CardParser.parseBroadcastCard, which
 * forwards parsed cards to the card manager.
 */
package com.peltelin.driver.push.dmc;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.push.parser.CardParser;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

class BroadcastCardPushListener extends CommonNoticeReceiver {
    final PushListenerRegistry cardParser;
    BroadcastCardPushListener(PushListenerRegistry cardParser, int msgType) {
        super(msgType);
        this.cardParser = cardParser;
    }
    @Override
    public void onJsonMessage(JSONObject msg) {
        LoggerFacade.getInstance().info("msg_type = 33:   " + (msg != null ? msg.toString() : "empty msg"));
        // Exceptions are logged and swallowed; the parser's return value is not needed because the
        // parser already forwards the card.
        try {
            CardParser.parseBroadcastCard(msg);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("msg_type = 33:  handle failed.");
        }
    }
}
