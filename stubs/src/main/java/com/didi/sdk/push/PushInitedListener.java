/*
 * Stand-in for PushInitedListener of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * notes that the push link has been set up; the stand-in keeps the last code.
 */
package com.didi.sdk.push;

public class PushInitedListener implements PushConnectionListener {

    private volatile int lastCode = -1;

    @Override
    public void onConnection(int code) {
        lastCode = code;
    }

    public int getLastCode() {
        return lastCode;
    }
}
