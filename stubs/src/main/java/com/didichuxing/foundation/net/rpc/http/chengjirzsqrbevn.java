/*
 * Stand-in for the HTTP response of the maker's RPC library
 * (com.didichuxing.foundation.net.rpc.http): its status and its body, null when it has none.
 */
package com.didichuxing.foundation.net.rpc.http;

public final class chengjirzsqrbevn {

    public final int code;
    private final com.didichuxing.foundation.net.http.chengjirescukmte body;

    chengjirzsqrbevn(int code, com.didichuxing.foundation.net.http.chengjirescukmte body) {
        this.code = code;
        this.body = body;
    }

    /** The body, or null. */
    public com.didichuxing.foundation.net.http.chengjirescukmte chengjikxyijr() {
        return body;
    }
}
