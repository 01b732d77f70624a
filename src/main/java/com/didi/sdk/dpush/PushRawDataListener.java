/*
 * Receives the push messages of one message type (app pushes: of one app id) with the message as
 * sent on the wire.
 */
package com.didi.sdk.dpush;

public interface PushRawDataListener {
    int getMsgType();

    int getAppId();

    void onReceive(int msgType, int appId, byte[] payload, byte[] protobufData);
}
