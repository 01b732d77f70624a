/*
 * A Callable factory: each call builds a fresh ToggleServiceProviderImpl through create and
 * returns it as an Object, with no caching.
 */
package com.didichuxing.foundation.provider;

import com.didi.sdk.foundation.core.toggle.ToggleServiceProviderImpl;

import java.util.concurrent.Callable;

final class ToggleProvider implements Callable {

    @Override
    public Object call() throws Exception {
        return create();
    }

    public ToggleServiceProviderImpl create() throws Exception{
        return new ToggleServiceProviderImpl();
    }
}
