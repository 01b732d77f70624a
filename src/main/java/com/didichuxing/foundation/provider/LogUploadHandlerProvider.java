/*
 * A Callable factory: each call builds a new LogUploadHandler through create and returns it as an
 * Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.push.LogUploadHandler;

import java.util.concurrent.Callable;

final class LogUploadHandlerProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public LogUploadHandler create() throws Exception{
        return new LogUploadHandler();
    }
}
