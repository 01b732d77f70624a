/*
 * Stand-in server part for broadcast message cards: keeps the cards the server has sent and sends
 * a card to the app the way the push channel does (a HHCommonNoticeReq with pushType 10 and the
 * card as data, inside a BinaryMsg), through the push client stand-in, or as a unified request
 * (pushUnifyCard). Tests call pushCard; the start command can POST /stub/card/push with a `card`
 * JSON param.
 */
package com.peltelin.stubserver;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltelin.driver.protobuf.UnifyReq;
import com.peltelin.driver.push.dmc.PushCodes;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.HHCommonNoticeReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

public final class CardRoutes {

    /** The cards sent so far, as the JSON the app was given, oldest first. */
    private static final List<String> SENT = new CopyOnWriteArrayList<>();

    private CardRoutes() {
    }

    static void install(DriverServer s) {
        s.route("/stub/card/push", (call, server) -> {
            String card = call.require("card");
            pushCard(card);
            return Collections.singletonMap("sent", SENT.size());
        });
    }

    /** Sends one card (the card's JSON fields, e.g. msg_id, msg_type, title, text) to the app. */
    public static void pushCard(String cardJson) {
        JsonObject notice = new JsonObject();
        notice.addProperty("pushType", PushMessageType.kPushMessageTypeUnifyReq.getValue());
        notice.add("data", JsonParser.parseString(cardJson));
        HHCommonNoticeReq req = new HHCommonNoticeReq.Builder().data(notice.toString()).build();
        BinaryMsg msg = new BinaryMsg(0, ByteString.of(req.toByteArray()), 0L, "", "");
        SENT.add(cardJson);
        PushClient.getClient().deliver(new PushMsg(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeHHCommonNoticeReq.getValue(), msg.toByteArray()));
    }

    /** Sends a card body as a unified request (id BROADCAST_CARD, the body as msg_body) on the push channel. */
    public static void pushUnifyCard(String body) {
        UnifyReq req = new UnifyReq.Builder().id(PushCodes.BROADCAST_CARD).msg_body(body).build();
        BinaryMsg msg = new BinaryMsg(0, ByteString.of(req.toByteArray()), 0L, "", "");
        SENT.add(body);
        PushClient.getClient().deliver(new PushMsg(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeUnifyReq.getValue(), msg.toByteArray()));
    }

    public static List<String> sent() {
        return new ArrayList<>(SENT);
    }
}
