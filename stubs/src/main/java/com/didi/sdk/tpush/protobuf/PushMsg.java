/*
 * Stand-in for PushMsg of the maker's push protocol (com.didi.sdk.tpush.protobuf), which is not in
 * the repo: one pushed message, its type, the app id it is for and its payload.
 */
package com.didi.sdk.tpush.protobuf;

import java.nio.ByteBuffer;

public final class PushMsg {
    public final int type;
    public final int appId;
    public final byte[] payload;

    public PushMsg(int type, int appId, byte[] payload) {
        this.type = type;
        this.appId = appId;
        this.payload = payload != null ? payload : new byte[0];
    }

    /** The message as sent on the wire: type, app id, then the payload. */
    public byte[] toByteArray() {
        return ByteBuffer.allocate(8 + payload.length).putInt(type).putInt(appId).put(payload).array();
    }
}
