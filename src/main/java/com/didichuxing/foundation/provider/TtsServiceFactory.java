/*
 * A Callable factory: each call builds a fresh TTServiceProviderImpl through create and returns it
 * as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.tts.TTServiceProviderImpl;

import java.util.concurrent.Callable;

final class TtsServiceFactory implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public TTServiceProviderImpl create() throws Exception {
        return new TTServiceProviderImpl();
    }
}
