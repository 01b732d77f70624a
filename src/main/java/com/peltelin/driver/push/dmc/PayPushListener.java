/*
 * Receives pay notices for the message type given at construction and passes the JSON to
 * CardParser.parsePaidBroadcastCard, which forwards any paid card to the card manager.
 */
package com.peltelin.driver.push.dmc;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.push.parser.CardParser;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;

import org.json.JSONObject;

class PayPushListener extends CommonNoticeReceiver {
    final PushListenerRegistry cardParser;
    PayPushListener(PushListenerRegistry cardParser, int msgType) {
        super(msgType);
        this.cardParser = cardParser;
    }

    @Override
    public void onJsonMessage(JSONObject msg) {
        LoggerFacade.getInstance().info("msg_type = 19:   " + (msg != null ? msg.toString() : "empty msg"));
        // Parsing errors are only logged, and the notice is dropped without a retry.
        try {
            CardParser.parsePaidBroadcastCard(msg);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("msg_type = 19:  handle failed.");
        }
    }
}
