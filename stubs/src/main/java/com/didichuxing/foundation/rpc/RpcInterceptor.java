/*
 * Stand-in for RpcInterceptor of the maker's RPC library (com.didichuxing.foundation.rpc), which is
 * not in the repo: a step every request of the RPC client passes before it is sent; it may change
 * the request, answer it itself or refuse it with an IOException.
 */
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcInterceptor<Req, Resp> {

    Resp intercept(RpcChain<Req, Resp> chain) throws IOException;

    interface RpcChain<Req, Resp> {
        Req getRequest();

        Resp proceed(Req request) throws IOException;
    }
}
