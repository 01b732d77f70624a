/*
 * Stand-in for RpcClient of the maker's RPC library (com.didichuxing.foundation.rpc), which is not
 * in the repo: makes calls of requests and cancels them.
 */
package com.didichuxing.foundation.rpc;

public interface RpcClient<Req, Resp> {

    Rpc<Req, Resp> newRpc(Req request);

    /** Cancels the calls of the given request. */
    void cancel(Object request);
}
