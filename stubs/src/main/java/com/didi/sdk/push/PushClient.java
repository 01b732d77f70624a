/*
 * Stand-in for PushClient of the maker's push client (com.didi.sdk.push), which is not in the
 * repo: a push transport that keeps the registered message listeners by key and hands each
 * message given to deliver to the listeners registered for its type (app pushes: for its app id).
 */
package com.didi.sdk.push;

import com.didi.sdk.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PushClient {
    private static final PushClient CLIENT = new PushClient();

    private final ConcurrentHashMap<PushKey, List<PushMessageListener>> listeners = new ConcurrentHashMap<>();

    private PushClient() {
    }

    public static PushClient getClient() {
        return CLIENT;
    }

    public void registerMessageListener(PushKey key, PushMessageListener listener) {
        listeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregisterMessageListener(PushKey key, PushMessageListener listener) {
        List<PushMessageListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Called by the transport (the stand-in server or a test) for each message that arrives. */
    public void deliver(PushMsg msg) {
        PushKey key = msg.type == MsgType.kMsgTypeAppPushMessageReq.getValue()
                ? PushKey.Creator.createAppPushMsgKey(msg.appId)
                : PushKey.Creator.createPushMsgKey(msg.type);
        List<PushMessageListener> list = listeners.get(key);
        if (list != null) {
            for (PushMessageListener listener : list) {
                listener.onMessage(msg);
            }
        }
    }
}
