/*
 * Stand-in for MsgType of the maker's push protocol (com.didi.sdk.protobuf), which is not in the
 * repo: the message types the app names, each with its wire value.
 */
package com.didi.sdk.protobuf;

public enum MsgType {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeCollectSvrNoRspReq(0x0201);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
