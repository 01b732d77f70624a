/*
 * Stand-in for the message listener type of the maker's push client (com.didi.sdk.push), which is
 * not in the repo: receives each message delivered under the key it was registered with.
 */
package com.didi.sdk.push;

import com.didi.sdk.tpush.protobuf.PushMsg;

public interface PushMessageListener {
    void onMessage(PushMsg msg);
}
