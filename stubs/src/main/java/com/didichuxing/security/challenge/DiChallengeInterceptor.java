/*
 * Stand-in for DiChallengeInterceptor of the maker's security SDK (com.didichuxing.security.challenge), which is not in the repo:
 * the server-challenge step of the RPC client. The stand-in hands the request on unchanged.
 */
package com.didichuxing.security.challenge;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class DiChallengeInterceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
