/*
 * Wires incoming push traffic to its handlers in one call. register adds a registration callback
 * and the JSON handler to PushClient2. It adds a PushMessageHandler keyed to the app push message
 * type on PushClient. It then lets PushListenerRegistry register its listeners and logs the event.
 * Nothing here guards against repeat calls, and each call creates a new PushRegisterCallback and
 * PushMessageHandler.
 */
package com.peltelin.driver.push;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.peltelin.driver.gsui.msg.chengjimxylmexph.MsgLogger;
import com.peltelin.driver.push.callback.PushRegisterCallback;
import com.peltelin.driver.push.dmc.PushListenerRegistry;
import com.peltelin.driver.sdk.push.CommonNoticeReceiver;
import com.peltelin.driver.sdk.push.PushClient2;
import com.peltelin.driver.sdk.push.PushMessageHandler;
import com.peltelin.driver.sdk.push.protobuf.PushMessageType;

public final class PushInitializer {

    private static PushInitializer instance;
    // json格式的消息处理
    private CommonNoticeReceiver messageHandler = new JsonPushCallback(this,
            PushMessageType.kPushMessageTypeCommonMsgReq.getValue());

    private PushInitializer() {
    }

    public static synchronized PushInitializer getInstance() {
        if (instance == null) {
            instance = new PushInitializer();
        }
        return instance;
    }

    public void register() {
        PushClient2.getInstance().register(new PushRegisterCallback());
        PushClient2.getInstance().registerPush(messageHandler);
        // The key is built from the app push message type, so only messages of that type reach
        // this PushMessageHandler.
        PushClient.getClient().registerMessageListener(PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.getValue()), new PushMessageHandler());
        PushListenerRegistry.getInstance().register();
        MsgLogger.logHomepage("dmc always open");
    }
}
