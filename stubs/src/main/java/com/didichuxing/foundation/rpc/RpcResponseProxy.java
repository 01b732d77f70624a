/*
 * Stand-in for RpcResponseProxy of the maker's RPC library (com.didichuxing.foundation.rpc): a
 * call's HTTP status and its read answer.
 */
package com.didichuxing.foundation.rpc;

public class RpcResponseProxy<T> {

    private final int status;
    private final T content;

    public RpcResponseProxy(int status, T content) {
        this.status = status;
        this.content = content;
    }

    /** Whether the HTTP status is 2xx. */
    public boolean chengjicdajhdt() {
        return status >= 200 && status < 300;
    }

    public int getStatus() {
        return status;
    }

    public T getContent() {
        return content;
    }
}
