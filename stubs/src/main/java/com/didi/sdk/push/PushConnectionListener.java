/*
 * Stand-in for PushConnectionListener of the maker's push client (com.didi.sdk.push), which is not
 * in the repo: told the result code of each connection attempt of the push link (0 = connected).
 */
package com.didi.sdk.push;

public interface PushConnectionListener {
    void onConnection(int code);
}
