/*
 * A Callable factory: each call builds a fresh NetRequestServiceProviderImpl through create and
 * returns it as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.net.NetRequestServiceProviderImpl;

import java.util.concurrent.Callable;

final class NetProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public NetRequestServiceProviderImpl create() throws Exception{
        return new NetRequestServiceProviderImpl();
    }
}
