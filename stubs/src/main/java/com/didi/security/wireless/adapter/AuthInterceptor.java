/*
 * Stand-in for AuthInterceptor of the maker's security SDK (com.didi.security.wireless.adapter), which is not in the repo:
 * the request-authorisation step of the RPC client. The stand-in hands the request on unchanged.
 */
package com.didi.security.wireless.adapter;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class AuthInterceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
