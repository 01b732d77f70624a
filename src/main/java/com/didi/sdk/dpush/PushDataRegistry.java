/*
 * Registry of push data listeners: registers and unregisters PushDataListener and
 * PushRawDataListener, each under the key of its message type (app pushes: its app id).
 */
package com.didi.sdk.dpush;

import com.didi.sdk.tpush.protobuf.PushMsg;

import java.util.concurrent.ExecutorService;

public interface PushDataRegistry {
    void registerListener(PushDataListener listener);

    void unregisterListener(PushDataListener listener);

    void registerListener(PushRawDataListener listener);

    void unregisterListener(PushRawDataListener listener);

    void onReceive(int msgType, int appId, byte[] payload, PushMsg pushMsg);

    void onReceive(int msgType, int appId, byte[] payload, byte[] protobufData);

    ExecutorService getExecutor();
}
