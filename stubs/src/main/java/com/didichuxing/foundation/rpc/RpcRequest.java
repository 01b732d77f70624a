/*
 * Stand-in for RpcRequest of the maker's RPC library (com.didichuxing.foundation.rpc): the call a
 * failure belongs to.
 */
package com.didichuxing.foundation.rpc;

public class RpcRequest {

    private final String url;

    public RpcRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
