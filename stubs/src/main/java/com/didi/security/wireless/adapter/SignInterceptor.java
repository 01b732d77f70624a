/*
 * Stand-in for SignInterceptor of the maker's security SDK (com.didi.security.wireless.adapter),
 * which is not in the repo: the request-signing step. The stand-in signs nothing and hands the
 * request on unchanged.
 */
package com.didi.security.wireless.adapter;

import didihttp.Interceptor;
import didihttp.Response;

import java.io.IOException;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
