/*
 * A Callable factory: each call builds a new PushReConnectionHandler through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.PushReConnectionHandler;

import java.util.concurrent.Callable;

final class PushReConnectionHandlerProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public PushReConnectionHandler create() throws Exception{
        return new PushReConnectionHandler();
    }
}
