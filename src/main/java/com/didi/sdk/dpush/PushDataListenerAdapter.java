/*
 * Hands each message the push client delivers to one PushDataListener.
 */
package com.didi.sdk.dpush;

import com.didi.sdk.push.PushMessageListener;
import com.didi.sdk.tpush.protobuf.PushMsg;

class PushDataListenerAdapter implements PushMessageListener {
    private final PushDataListener listener;

    PushDataListenerAdapter(PushDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(PushMsg msg) {
        listener.onReceive(msg.type, msg.appId, msg.payload, msg);
    }
}
