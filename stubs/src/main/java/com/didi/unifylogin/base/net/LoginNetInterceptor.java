/*
 * Stand-in for LoginNetInterceptor of the maker's sign-in SDK (com.didi.unifylogin.base.net), which is not in the repo:
 * the sign-in SDK's request step of the RPC client. The stand-in hands the request on unchanged.
 */
package com.didi.unifylogin.base.net;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class LoginNetInterceptor implements RpcInterceptor<HttpRpcRequest, HttpRpcResponse> {
    @Override
    public HttpRpcResponse intercept(RpcChain<HttpRpcRequest, HttpRpcResponse> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
