/*
 * Stand-in for the maker's track upload SDK (com.didi.trackupload.sdk.datachannel.protobuf), which
 * is not in the repo: the message types of the collect server, each with its wire value.
 */
package com.didi.trackupload.sdk.datachannel.protobuf;

import com.squareup.wire.ProtoEnum;

public enum CollectSvrMessageType implements ProtoEnum {
    kCollectSvrMessageTypeCollectSvrCoordinateReq(0x0001);

    private final int value;

    CollectSvrMessageType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
