/*
 * Checks that a receiver registered for the common-message push type gets only notices whose JSON
 * pushType matches its own. Each notice is JSON text inside an HHCommonNoticeReq, wrapped as the
 * payload of a BinaryMsg and handed to the push client as an app push message. The notice
 * therefore goes through the same decode path as a message from the connection.
 */
package com.peltelin.driver.sdk.push;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.protobuf.PushMsg;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;
import com.peltelin.driver.sdk.push.protobuf.ride.HHCommonNoticeReq;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class CommonNoticeReceiverTest {

    @Test
    public void commonNoticeOfItsPushTypeReachesTheJsonHandler() throws Exception {
        List<String> got = new ArrayList<>();
        int commonMsg = PushMessageType.kPushMessageTypeCommonMsgReq.getValue();
        DPushManager.getInstance().register(new CommonNoticeReceiver(commonMsg) {
            @Override
            public void onJsonMessage(JSONObject data) {
                got.add(data.optString("title"));
            }
        });

        deliver("{\"pushType\":" + commonMsg + ",\"data\":{\"title\":\"hello\"}}");
        // This notice carries the pay-request type, so it must not reach the handler, leaving only
        // hello collected.
        deliver("{\"pushType\":" + PushMessageType.kPushMessageTypeDriverMsgPayReq.getValue() + ",\"data\":{\"title\":\"pay\"}}");

        assertEquals(List.of("hello"), got);
    }

    private static void deliver(String json) {
        byte[] notice = new HHCommonNoticeReq.Builder().data(json).build().toByteArray();
        byte[] body = new BinaryMsg.Builder().type(MsgType.kMsgTypeAppPushMessageReq.getValue())
                .payload(ByteString.of(notice)).build().toByteArray();
        // The PushMsg carries the app push message type together with the common-notice type, and
        // the BinaryMsg body repeats the app push message type.
        PushClient.getClient().deliver(new PushMsg(MsgType.kMsgTypeAppPushMessageReq.getValue(),
                PushMessageType.kPushMessageTypeHHCommonNoticeReq.getValue(), body));
    }
}
