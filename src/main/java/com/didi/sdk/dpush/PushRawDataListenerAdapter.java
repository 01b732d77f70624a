/*
 * Hands each message the push client delivers to one PushRawDataListener, with the message's wire
 * bytes.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.push.PushMessageListener;
import com.didi.sdk.tpush.protobuf.PushMsg;

class PushRawDataListenerAdapter implements PushMessageListener {
    private final PushRawDataListener listener;

    PushRawDataListenerAdapter(PushRawDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(PushMsg msg) {
        listener.onReceive(msg.type, msg.appId, msg.payload, msg.toByteArray());
    }
}
