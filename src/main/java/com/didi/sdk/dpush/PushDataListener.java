/*
 * Receives the push messages of one message type (app pushes: of one app id) with the decoded
 * message.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.tpush.protobuf.PushMsg;

public interface PushDataListener {
    int getMsgType();

    int getAppId();

    void onReceive(int msgType, int appId, byte[] payload, PushMsg pushMsg);
}
