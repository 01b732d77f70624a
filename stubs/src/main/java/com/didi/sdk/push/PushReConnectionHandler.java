/*
 * Stand-in for PushReConnectionHandler of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * retries the push link after a failed connection; the stand-in link never drops, so it only keeps the last code.
 */
package com.didi.sdk.push;

public class PushReConnectionHandler implements PushConnectionListener {

    private volatile int lastCode = -1;

    @Override
    public void onConnection(int code) {
        lastCode = code;
    }

    public int getLastCode() {
        return lastCode;
    }
}
