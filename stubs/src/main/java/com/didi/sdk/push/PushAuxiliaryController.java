/*
 * Stand-in for PushAuxiliaryController of the maker's push client (com.didi.sdk.push), which is not in the repo:
 * starts the push SDK's auxiliary channels once connected; the stand-in has none, so it only keeps the last code.
 */
package com.didi.sdk.push;

public class PushAuxiliaryController implements PushConnectionListener {

    private volatile int lastCode = -1;

    @Override
    public void onConnection(int code) {
        lastCode = code;
    }

    public int getLastCode() {
        return lastCode;
    }
}
