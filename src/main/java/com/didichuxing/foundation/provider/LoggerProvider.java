/*
 * A Callable factory: each call builds a new LogServiceProviderImpl through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.logger.LogServiceProviderImpl;

import java.util.concurrent.Callable;

final class LoggerProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public LogServiceProviderImpl create() throws Exception{
        return new LogServiceProviderImpl();
    }
}
