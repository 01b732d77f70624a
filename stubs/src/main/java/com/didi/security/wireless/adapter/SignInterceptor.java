/*
 * Stand-in for SignInterceptor of the maker's security SDK (com.didi.security.wireless.adapter),
 * which is not in the repo: the request-signing step. The stand-in signs nothing and hands the
 * request on unchanged, both as a didihttp interceptor and as a step of the RPC client.
 */
package com.didi.security.wireless.adapter;

import didihttp.Interceptor;
import didihttp.Response;

import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;

public class SignInterceptor implements Interceptor, RpcInterceptor<Object, Object> {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    @Override
    public Object intercept(RpcChain<Object, Object> chain) throws IOException {
        return chain.proceed(chain.getRequest());
    }
}
