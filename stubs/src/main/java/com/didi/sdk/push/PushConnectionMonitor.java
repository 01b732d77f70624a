/*
 * Stand-in for PushConnectionMonitor of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * reports the push link's connection results; the stand-in keeps the last code.
 */
package com.didi.sdk.push;

public class PushConnectionMonitor implements PushConnectionListener {

    private volatile int lastCode = -1;

    @Override
    public void onConnection(int code) {
        lastCode = code;
    }

    public int getLastCode() {
        return lastCode;
    }
}
