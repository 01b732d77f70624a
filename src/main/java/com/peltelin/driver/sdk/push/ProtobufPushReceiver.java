/*
 * Decodes raw push bytes into the Wire message type named by the subclass's type argument, then
 * hands the result to handle. The class is resolved per instance from the subclass's generic
 * declaration, so T must be bound concretely. The static Wire instance and parse are shared with
 * the push client and the notice receiver.
 */
package com.peltelin.driver.sdk.push;

import com.didi.sdk.dpush.PushReceiver;
import com.didi.sdk.dpush.thread.ThreadMode;
import com.didichuxing.foundation.util.TypeResolver;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

/**
 * Protobuf push receiver.
 */
public abstract class ProtobufPushReceiver<T extends Message> extends PushReceiver {
    private final Class<T> messageClass = (Class) TypeResolver.getRawType(TypeResolver.getGenericType(this));
    static final Wire wire = new Wire();

    public ProtobufPushReceiver() {
    }

    public ProtobufPushReceiver(int msgType) {
        super(msgType);
    }

    public ProtobufPushReceiver(int msgType, int pushType) {
        super(msgType, pushType);
    }

    public ProtobufPushReceiver(int msgType, int pushType, ThreadMode threadMode) {
        super(msgType, pushType, threadMode);
    }

    @Override
    public final void onMessage(byte[] body) {
        T m;

        try {
            m = wire.parseFrom(body, messageClass);
            // A failure in either decoding or handle is only printed, and the message is dropped.
            handle(m);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理解析后的消息
     */
    protected abstract void handle(T message);

    public static <T extends Message> T parse(byte[] data, Class<T> clazz) {
        try {
            return wire.parseFrom(data, clazz);
        } catch (Exception e) {
            // Any decoding failure becomes null, which callers must check.
            return null;
        }
    }
}
